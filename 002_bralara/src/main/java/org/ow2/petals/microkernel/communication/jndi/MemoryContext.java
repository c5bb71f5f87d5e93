package org.ow2.petals.microkernel.communication.jndi;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;

/**
 * A naming context kept in memory, for {@link JNDIServiceImpl}: its bindings are held in a map,
 * its sub-contexts are contexts of this kind, and names are composite names ({@code a/b/c}), each
 * component of which names a binding of one level. A name of several components is resolved
 * through the sub-contexts it passes. The environment is kept and given back but not used.
 */
final class MemoryContext implements Context {

    private static final NameParser PARSER = CompositeName::new;

    /** The full name of this context in the tree. */
    private final String nameInNamespace;

    private final Hashtable<Object, Object> environment;

    private final Map<String, Object> bindings = new LinkedHashMap<>();

    MemoryContext(final String nameInNamespace, final Hashtable<?, ?> environment) {
        this.nameInNamespace = nameInNamespace;
        this.environment = new Hashtable<>(environment);
    }

    @Override
    public Object lookup(final Name name) throws NamingException {
        if (name.isEmpty()) {
            return this;
        }
        final Object bound;
        synchronized (this.bindings) {
            if (!this.bindings.containsKey(name.get(0))) {
                throw new NameNotFoundException("No binding for '" + name.get(0) + "' in '" + this.nameInNamespace
                        + "'");
            }
            bound = this.bindings.get(name.get(0));
        }
        if (name.size() == 1) {
            return bound;
        }
        return context(bound, name.get(0)).lookup(name.getSuffix(1));
    }

    @Override
    public void bind(final Name name, final Object obj) throws NamingException {
        if (name.size() > 1) {
            parent(name).bind(name.getSuffix(name.size() - 1), obj);
            return;
        }
        synchronized (this.bindings) {
            if (this.bindings.containsKey(last(name))) {
                throw new NameAlreadyBoundException("'" + last(name) + "' is bound already in '"
                        + this.nameInNamespace + "'");
            }
            this.bindings.put(last(name), obj);
        }
    }

    @Override
    public void rebind(final Name name, final Object obj) throws NamingException {
        if (name.size() > 1) {
            parent(name).rebind(name.getSuffix(name.size() - 1), obj);
            return;
        }
        synchronized (this.bindings) {
            this.bindings.put(last(name), obj);
        }
    }

    @Override
    public void unbind(final Name name) throws NamingException {
        if (name.size() > 1) {
            parent(name).unbind(name.getSuffix(name.size() - 1));
            return;
        }
        synchronized (this.bindings) {
            this.bindings.remove(last(name));
        }
    }

    @Override
    public void rename(final Name oldName, final Name newName) throws NamingException {
        final Object obj = lookup(oldName);
        bind(newName, obj);
        unbind(oldName);
    }

    @Override
    public NamingEnumeration<NameClassPair> list(final Name name) throws NamingException {
        final List<NameClassPair> pairs = new ArrayList<>();
        for (final Map.Entry<String, Object> e : target(name).entries()) {
            pairs.add(new NameClassPair(e.getKey(), e.getValue() == null ? null : e.getValue().getClass().getName()));
        }
        return new Enumeration<>(pairs.iterator());
    }

    @Override
    public NamingEnumeration<Binding> listBindings(final Name name) throws NamingException {
        final List<Binding> list = new ArrayList<>();
        for (final Map.Entry<String, Object> e : target(name).entries()) {
            list.add(new Binding(e.getKey(), e.getValue()));
        }
        return new Enumeration<>(list.iterator());
    }

    @Override
    public void destroySubcontext(final Name name) throws NamingException {
        if (name.size() > 1) {
            parent(name).destroySubcontext(name.getSuffix(name.size() - 1));
            return;
        }
        synchronized (this.bindings) {
            final Object bound = this.bindings.get(last(name));
            if (bound == null) {
                return;
            }
            if (!(bound instanceof MemoryContext)) {
                throw new NotContextException("'" + last(name) + "' is not a context");
            }
            if (!((MemoryContext) bound).entries().isEmpty()) {
                throw new ContextNotEmptyException("The context '" + last(name) + "' is not empty");
            }
            this.bindings.remove(last(name));
        }
    }

    @Override
    public Context createSubcontext(final Name name) throws NamingException {
        if (name.size() > 1) {
            return parent(name).createSubcontext(name.getSuffix(name.size() - 1));
        }
        final String full = this.nameInNamespace.isEmpty() ? last(name) : this.nameInNamespace + "/" + last(name);
        final MemoryContext sub = new MemoryContext(full, this.environment);
        bind(name, sub);
        return sub;
    }

    @Override
    public Object lookupLink(final Name name) throws NamingException {
        return lookup(name);
    }

    @Override
    public NameParser getNameParser(final Name name) throws NamingException {
        return PARSER;
    }

    @Override
    public Name composeName(final Name name, final Name prefix) throws NamingException {
        return ((Name) prefix.clone()).addAll(name);
    }

    @Override
    public String composeName(final String name, final String prefix) throws NamingException {
        return composeName(new CompositeName(name), new CompositeName(prefix)).toString();
    }

    @Override
    public Object lookup(final String name) throws NamingException {
        return lookup(new CompositeName(name));
    }

    @Override
    public void bind(final String name, final Object obj) throws NamingException {
        bind(new CompositeName(name), obj);
    }

    @Override
    public void rebind(final String name, final Object obj) throws NamingException {
        rebind(new CompositeName(name), obj);
    }

    @Override
    public void unbind(final String name) throws NamingException {
        unbind(new CompositeName(name));
    }

    @Override
    public void rename(final String oldName, final String newName) throws NamingException {
        rename(new CompositeName(oldName), new CompositeName(newName));
    }

    @Override
    public NamingEnumeration<NameClassPair> list(final String name) throws NamingException {
        return list(new CompositeName(name));
    }

    @Override
    public NamingEnumeration<Binding> listBindings(final String name) throws NamingException {
        return listBindings(new CompositeName(name));
    }

    @Override
    public void destroySubcontext(final String name) throws NamingException {
        destroySubcontext(new CompositeName(name));
    }

    @Override
    public Context createSubcontext(final String name) throws NamingException {
        return createSubcontext(new CompositeName(name));
    }

    @Override
    public Object lookupLink(final String name) throws NamingException {
        return lookupLink(new CompositeName(name));
    }

    @Override
    public NameParser getNameParser(final String name) throws NamingException {
        return PARSER;
    }

    @Override
    public Object addToEnvironment(final String propName, final Object propVal) throws NamingException {
        return this.environment.put(propName, propVal);
    }

    @Override
    public Object removeFromEnvironment(final String propName) throws NamingException {
        return this.environment.remove(propName);
    }

    @Override
    public Hashtable<?, ?> getEnvironment() throws NamingException {
        return new Hashtable<>(this.environment);
    }

    @Override
    public void close() throws NamingException {
        // nothing is held open
    }

    @Override
    public String getNameInNamespace() throws NamingException {
        return this.nameInNamespace;
    }

    /** A copy of this context's bindings. */
    private List<Map.Entry<String, Object>> entries() {
        synchronized (this.bindings) {
            final List<Map.Entry<String, Object>> copy = new ArrayList<>();
            for (final Map.Entry<String, Object> e : this.bindings.entrySet()) {
                copy.add(new AbstractMap.SimpleImmutableEntry<>(e.getKey(), e.getValue()));
            }
            return copy;
        }
    }

    /** The context of this tree that the name names. */
    private MemoryContext target(final Name name) throws NamingException {
        final Object bound = lookup(name);
        if (!(bound instanceof MemoryContext)) {
            throw new NotContextException("'" + name + "' is not a context");
        }
        return (MemoryContext) bound;
    }

    /** The context that holds the binding of the name's last component. */
    private Context parent(final Name name) throws NamingException {
        return context(lookup(name.getPrefix(name.size() - 1)), name.getPrefix(name.size() - 1).toString());
    }

    private static Context context(final Object bound, final String name) throws NotContextException {
        if (!(bound instanceof Context)) {
            throw new NotContextException("'" + name + "' is not a context");
        }
        return (Context) bound;
    }

    private static String last(final Name name) throws InvalidNameException {
        if (name.isEmpty() || name.get(name.size() - 1).isEmpty()) {
            throw new InvalidNameException("Empty name");
        }
        return name.get(name.size() - 1);
    }

    /** A naming enumeration over a list made beforehand. */
    private static final class Enumeration<T> implements NamingEnumeration<T> {

        private final Iterator<T> iterator;

        Enumeration(final Iterator<T> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasMore() {
            return this.iterator.hasNext();
        }

        @Override
        public T next() {
            return this.iterator.next();
        }

        @Override
        public boolean hasMoreElements() {
            return this.iterator.hasNext();
        }

        @Override
        public T nextElement() {
            return this.iterator.next();
        }

        @Override
        public void close() {
            // nothing to release
        }
    }
}
