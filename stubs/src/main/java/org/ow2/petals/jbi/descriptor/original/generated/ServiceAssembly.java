/* Stand-in for the outside JBI descriptor library: only the members the container calls. */
package org.ow2.petals.jbi.descriptor.original.generated;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import javax.xml.namespace.QName;

import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The {@code service-assembly} element of a service assembly's descriptor.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class ServiceAssembly {

    @XmlElement(name = "identification", required = true)
    protected Identification identification;

    @XmlElement(name = "service-unit")
    protected List<ServiceUnit> serviceUnit;

    @XmlElementWrapper(name = "connections")
    @XmlElement(name = "connection")
    protected List<Connection> connections;

    public Identification getIdentification() {
        return this.identification;
    }

    /** The live list of the service units, in the descriptor's order. */
    public List<ServiceUnit> getServiceUnit() {
        if (this.serviceUnit == null) {
            this.serviceUnit = new ArrayList<>();
        }
        return this.serviceUnit;
    }

    /** The service connections, in the descriptor's order. */
    public List<Connection> getConnections() {
        return this.connections == null ? new ArrayList<>() : this.connections;
    }

    /** A {@code connection}: the consumer's address and the provider endpoint it leads to. */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Connection {

        @XmlElement(name = "consumer", required = true)
        protected Address consumer;

        @XmlElement(name = "provider", required = true)
        protected Address provider;

        public Address getConsumer() {
            return this.consumer;
        }

        public Address getProvider() {
            return this.provider;
        }
    }

    /** The {@code consumer} or {@code provider} of a connection: a service and an endpoint name. */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Address {

        @XmlAttribute(name = "service-name", required = true)
        protected QName serviceName;

        @XmlAttribute(name = "endpoint-name", required = true)
        protected String endpointName;

        public QName getServiceName() {
            return this.serviceName;
        }

        public String getEndpointName() {
            return this.endpointName;
        }
    }
}
