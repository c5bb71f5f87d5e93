/*
 * Builds Fractal component instances whose content is a NioTransporterImpl and wires its
 * interfaces. getFcInstanceType gives the functional type: the server interfaces "service" and
 * "receiver", plus five client interfaces to be bound. newFcInstance() makes the content with
 * newFcContent, then checks that it implements both server types. It fills an
 * InitializationContext with the content, its controller description, the full type including the
 * controller interfaces, and one interface object per functional interface. It then calls
 * initFcController and returns the component proxy. Calls on server interfaces pass through
 * interceptors that delegate to the content, while client interfaces carry none.
 */
package org.ow2.petals.microkernel.transport.platform.nio;

import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf;
import bralara.org.ow2.petals.microkernel.transport.TransportListenerFcItf;
import bralara.org.ow2.petals.microkernel.transport.TransporterFcItf;
import bralara.org.ow2.petals.microkernel.transport.TransporterInterceptorLCbb8989e2;
import bralara.org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPoolFcItf;
import bralara.org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoringFcItf;
import bralara.org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiverFcItf;
import bralara.org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiverInterceptorLCbb8989e2;
import bralara.primitive;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;
import org.ow2.petals.microkernel.transport.Transporter;
import org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver;

public class NioTransporterImplFCprimitiveFCc09d6fc6 extends primitive implements Factory {

	/**
	 * A third constructor flag of true marks a client interface (router, configuration,
	 * clientsPool, transportermonitoring, transportlistener); the checked instantiation exception
	 * is rethrown as an unchecked one.
	 */
	public Type getFcInstanceType () {
		try {
			return new BasicComponentType(new InterfaceType[]{new BasicInterfaceType("service", "org.ow2.petals.microkernel.transport.Transporter", false, false, false), new BasicInterfaceType("receiver", "org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver", false, false, false), new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false), new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), new BasicInterfaceType("clientsPool", "org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool", true, false, false), new BasicInterfaceType("transportermonitoring", "org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring", true, false, false), new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener", true, false, false)});
		} catch (org.objectweb.fractal.api.factory.InstantiationException e) {
			throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
		}		
	}

	/**
	 * Same "primitive" value that newFcInstance stores under "/controllerDesc".
	 */
	public Object getFcControllerDesc () {
		return "primitive";
	}

	public Object getFcContentDesc () {
		return "org.ow2.petals.microkernel.transport.platform.nio.NioTransporterImpl";
	}

	/**
	 * Any throwable from the constructor, errors included, is wrapped in a
	 * ChainedInstantiationException with an empty message.
	 */
	public Object newFcContent () throws org.objectweb.fractal.api.factory.InstantiationException {
		try {		
			Object content = new NioTransporterImpl();
			return content;
		} catch (Throwable throwable) {
			throw new ChainedInstantiationException(throwable, null, "");
		}		
	}

	/**
	 * Creation and wiring are split so a caller can also pass its own content to
	 * newFcInstance(Object).
	 */
	public Component newFcInstance () throws org.objectweb.fractal.api.factory.InstantiationException {
		Object content = newFcContent();
		Component instance = newFcInstance(content);
		return instance;
	}

	/**
	 * Both checks are skipped for null content, so null passes through to the context; non-null
	 * content lacking either interface is rejected before anything is built.
	 */
	public Component newFcInstance (Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
		if (content != null && !(content instanceof Transporter)) {
			String msg = "org.ow2.petals.microkernel.transport.platform.nio.NioTransporterImpl should implement org.ow2.petals.microkernel.transport.Transporter";
			throw new org.objectweb.fractal.api.factory.InstantiationException(msg);
		}
		 if (content != null && !(content instanceof NioReceiver)) {
			String msg = "org.ow2.petals.microkernel.transport.platform.nio.NioTransporterImpl should implement org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver";
			throw new org.objectweb.fractal.api.factory.InstantiationException(msg);
		}
		InitializationContext initContext = newFcInitializationContext(content);
		// The content and controller description are stored under slash-prefixed keys, beside the
		// named interface entries added below.
		initContext.interfaces.put("/content", content);
		initContext.interfaces.put("/controllerDesc", "primitive");
		initContext.content = content;
		 // The proxy is read from the context before any interface is added; that one reference
		 // becomes the owner of every interface object and is the value returned.
		 Component proxyForCompCtrl = (Component) initContext.interfaces.get("component");
		// The runtime type puts five controller interfaces ahead of the functional ones, which
		// repeat getFcInstanceType entry for entry with the same flags; a change to one list must
		// be made in the other.
		initContext.type = new BasicComponentType(new InterfaceType[]{new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false), new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false), new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false), new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false), new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false), new BasicInterfaceType("service", "org.ow2.petals.microkernel.transport.Transporter", false, false, false), new BasicInterfaceType("receiver", "org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver", false, false, false), new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false), new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), new BasicInterfaceType("clientsPool", "org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool", true, false, false), new BasicInterfaceType("transportermonitoring", "org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring", true, false, false), new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener", true, false, false)});
		Object interceptor;
		 // Adding the interceptor to the controllers list lets it be initialised with the other
		 // controllers; the delegate set next makes calls end on the content object.
		 interceptor = new TransporterInterceptorLCbb8989e2();
		initContext.controllers.add(interceptor);
		((Interceptor) interceptor).setFcItfDelegate(content);
		 // The "service" interface object forwards Transporter calls through the interceptor just
		 // built.
		 TransporterFcItf transporterItf = new TransporterFcItf(proxyForCompCtrl, "service", new BasicInterfaceType("service", "org.ow2.petals.microkernel.transport.Transporter", false, false, false), false, interceptor);
		initContext.interfaces.put("service", transporterItf);
		 // Same pattern for "receiver", so NIO-received data reaches onMessage through its own
		 // interceptor.
		 interceptor = new NioReceiverInterceptorLCbb8989e2();
		initContext.controllers.add(interceptor);
		((Interceptor) interceptor).setFcItfDelegate(content);
		 NioReceiverFcItf receiverItf = new NioReceiverFcItf(proxyForCompCtrl, "receiver", new BasicInterfaceType("receiver", "org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver", false, false, false), false, interceptor);
		initContext.interfaces.put("receiver", receiverItf);
		 // Client interfaces are built with a null interceptor, so nothing is layered on outgoing
		 // calls through them.
		 interceptor = null;
		 RouterServiceFcItf routerItf = new RouterServiceFcItf(proxyForCompCtrl, "router", new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false), false, interceptor);
		initContext.interfaces.put("router", routerItf);
		 interceptor = null;
		 ConfigurationServiceFcItf configurationItf = new ConfigurationServiceFcItf(proxyForCompCtrl, "configuration", new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), false, interceptor);
		initContext.interfaces.put("configuration", configurationItf);
		 interceptor = null;
		 NioClientObjectPoolFcItf clientsPoolItf = new NioClientObjectPoolFcItf(proxyForCompCtrl, "clientsPool", new BasicInterfaceType("clientsPool", "org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool", true, false, false), false, interceptor);
		initContext.interfaces.put("clientsPool", clientsPoolItf);
		 interceptor = null;
		 TcpTransporterMonitoringFcItf transporterMonitoringItf = new TcpTransporterMonitoringFcItf(proxyForCompCtrl, "transportermonitoring", new BasicInterfaceType("transportermonitoring", "org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring", true, false, false), false, interceptor);
		initContext.interfaces.put("transportermonitoring", transporterMonitoringItf);
		 interceptor = null;
		 TransportListenerFcItf transportListenerItf = new TransportListenerFcItf(proxyForCompCtrl, "transportlistener", new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener", true, false, false), false, interceptor);
		initContext.interfaces.put("transportlistener", transportListenerItf);
		// Runs only after content, type, controllers and all interfaces are in the context, since
		// controller set-up reads them from there.
		initFcController(initContext);
		return proxyForCompCtrl;
	}

}
