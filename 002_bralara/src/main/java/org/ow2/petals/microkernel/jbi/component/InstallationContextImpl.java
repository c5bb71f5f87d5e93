/*
 * Holds what a component's bootstrap sees at install or uninstall time. The class name and
 * component name are read from the parsed descriptor on each call. The class path is copied from
 * that descriptor once, at construction, and the bootstrap may read it or replace it. Each call to
 * getInstallationDescriptorExtension parses META-INF/jbi.xml under the install root again, so it
 * reflects the file on disk rather than the descriptor object.
 */
package org.ow2.petals.microkernel.jbi.component;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.jbi.component.ComponentContext;
import javax.jbi.component.InstallationContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ow2.petals.jbi.descriptor.original.generated.Component;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The context that a component's bootstrap gets at install and uninstall: the component's
 * descriptor, folders and class path, which the bootstrap may change before the component's class
 * loader is made.
 */
public class InstallationContextImpl implements InstallationContext {

    /**
     * Used twice: to find the component element, and to tell standard JBI children apart from
     * extension elements.
     */
    private static final String JBI_NAMESPACE = "http://java.sun.com/xml/ns/jbi";

    private final Component descriptor;

    private final File installRoot;

    private final ComponentContext context;

    private final boolean install;

    /**
     * Not final because setClassPathElements swaps in a new list. The getter returns this list
     * itself, so a caller's edits to it are kept.
     */
    private List<String> classPathElements;

    public InstallationContextImpl(final Component descriptor, final File installRoot, final ComponentContext context,
            final boolean install) {
        this.descriptor = descriptor;
        this.installRoot = installRoot;
        this.context = context;
        this.install = install;
        // Copied so that changes made through the getter never reach the descriptor's own list.
        this.classPathElements = new ArrayList<>(descriptor.getComponentClassPath().getPathElement());
    }

    @Override
    public String getComponentClassName() {
        return this.descriptor.getComponentClassName();
    }

    /** The component's class path: paths relative to the install root. */
    @Override
    public List<String> getClassPathElements() {
        return this.classPathElements;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public void setClassPathElements(final List classPathElements) {
        // A class path must hold at least one entry; a null or empty list is rejected, and the
        // current list is kept.
        if (classPathElements == null || classPathElements.isEmpty()) {
            throw new IllegalArgumentException("The class path of a component can not be empty");
        }
        // Copies the caller's list, so later changes to it have no effect here. The raw type means
        // the elements are not checked to be strings.
        this.classPathElements = new ArrayList<>(classPathElements);
    }

    @Override
    public String getComponentName() {
        return this.descriptor.getIdentification().getName();
    }

    @Override
    public ComponentContext getContext() {
        return this.context;
    }

    @Override
    public String getInstallRoot() {
        return this.installRoot.getAbsolutePath();
    }

    @Override
    public boolean isInstall() {
        return this.install;
    }

    /**
     * The elements of the component's {@code jbi.xml} that are not of the JBI namespace, or null
     * when it has none.
     */
    @Override
    public DocumentFragment getInstallationDescriptorExtension() {
        try {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Needed for the namespace lookups below; without it, getElementsByTagNameNS finds no
            // component element.
            factory.setNamespaceAware(true);
            final Document jbi = factory.newDocumentBuilder()
                    .parse(new File(this.installRoot, "META-INF/jbi.xml"));
            // If there is no such element, item(0) gives null and the loop throws. The catch below
            // then reports that as an unreadable descriptor.
            final Element component = (Element) jbi.getElementsByTagNameNS(JBI_NAMESPACE, "component").item(0);
            final DocumentFragment extension = jbi.createDocumentFragment();
            // The next sibling is saved before the child is moved. appendChild takes the child out
            // of the component element, so its own next sibling no longer leads through the rest.
            for (Node child = component.getFirstChild(); child != null;) {
                final Node next = child.getNextSibling();
                // Text and comment nodes are skipped. An element with no namespace has a null URI
                // and counts as an extension.
                if (child instanceof Element && !JBI_NAMESPACE.equals(child.getNamespaceURI())) {
                    extension.appendChild(child);
                }
                child = next;
            }
            // A descriptor whose component element holds only JBI elements, for example
            // identification and component-class-name, gives null rather than an empty fragment.
            return extension.hasChildNodes() ? extension : null;
        } catch (final Exception e) {
            throw new IllegalStateException("Can not read the descriptor of " + getComponentName(), e);
        }
    }
}
