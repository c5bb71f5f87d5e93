/* Stand-in for the outside JBI descriptor library: only the members the container calls. */
/**
 * The JAXB binding of the JBI 1.0 descriptor ({@code jbi.xml}) of a component, a shared library
 * or a service assembly; read one with {@link JbiDescriptorBuilder}.
 */
@XmlSchema(namespace = "http://java.sun.com/xml/ns/jbi", elementFormDefault = XmlNsForm.QUALIFIED)
package org.ow2.petals.jbi.descriptor.original.generated;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
