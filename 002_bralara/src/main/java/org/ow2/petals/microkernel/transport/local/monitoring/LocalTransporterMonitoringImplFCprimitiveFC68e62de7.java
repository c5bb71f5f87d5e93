/*
 * Builds a Fractal primitive component whose content is a LocalTransporterMonitoringImpl and which
 * offers a single "service" server interface of type LocalTransporterMonitoring. newFcContent
 * creates the content, and newFcInstance(Object) checks its type and records it in an
 * InitializationContext. It then adds the controller interface types and an interceptor-backed
 * service interface, runs initFcController and returns the component proxy. newFcInstance() runs
 * both steps in that order.
 */
package org.ow2.petals.microkernel.transport.local.monitoring;

import bralara.org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoringFcItf;
import bralara.org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoringInterceptorLCbb8989e2;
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

public class LocalTransporterMonitoringImplFCprimitiveFC68e62de7 extends primitive
implements Factory {


  // Wrappers

	public Type getFcInstanceType() {
		try {
			// The only functional interface is "service", which is a server interface (isClient
			// false), mandatory and single.
			return new BasicComponentType(
					new InterfaceType[] { new BasicInterfaceType("service",
							"org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring", false, false,
							false) });
		} catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
			// The checked InstantiationException from BasicComponentType cannot leave this method,
			// so it is wrapped unchecked.
			throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
		}
	}

	public Object getFcControllerDesc() {
		return "primitive";
	}

	public Object getFcContentDesc() {
		// The class named here is the one newFcContent instantiates.
		return "org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoringImpl";
	}
	
	// Factory implementation

	public Object newFcContent()
	throws org.objectweb.fractal.api.factory.InstantiationException {
		try {
			// The constructor looks up a probes factory and may throw if none or several are
			// found; the catch below turns that into an InstantiationException.
			Object content = new LocalTransporterMonitoringImpl();
			return content;
		} catch (Throwable t) {
			throw new ChainedInstantiationException(t, null, "");
		}
	}

	public Component newFcInstance()
	throws org.objectweb.fractal.api.factory.InstantiationException {
		Object content = newFcContent();
		Component instance = newFcInstance(content);
		return instance;
	}

	public Component newFcInstance(Object content)
	throws org.objectweb.fractal.api.factory.InstantiationException {
		// A null content skips this check, while a non-null object must implement
		// LocalTransporterMonitoring.
		if ((content != null)
				&& !(content instanceof LocalTransporterMonitoring)) {
			String msg = "org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoringImpl should implement org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring";
			throw new org.objectweb.fractal.api.factory.InstantiationException(msg);
		}

		// init
		InitializationContext initContext = newFcInitializationContext(content);

		// The content and descriptor are recorded before any interface object exists, so both are
		// in the context that initFcController receives.
		initContext.interfaces.put("/content", content);
		initContext.interfaces.put("/controllerDesc", "primitive");
		initContext.content = content;

		// The component proxy is only available after newFcInitializationContext has filled the
		// map. It owns the interface object and is the value this method returns.
		org.objectweb.fractal.api.Component proxyForCompCtrl = (org.objectweb.fractal.api.Component) initContext.interfaces
				.get("component");

		// init ctrl component
		initContext.type = new BasicComponentType(
				new InterfaceType[]{
						new BasicInterfaceType("component",
								"org.objectweb.fractal.api.Component", false, false, false),
						new BasicInterfaceType("binding-controller",
								"org.objectweb.fractal.api.control.BindingController", false,
								false, false),
						new BasicInterfaceType("super-controller",
								"org.objectweb.fractal.julia.control.content.SuperControllerNotifier",
								false, false, false),
						new BasicInterfaceType("lifecycle-controller",
								"org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",
								false, false, false),
						new BasicInterfaceType("name-controller",
								"org.objectweb.fractal.api.control.NameController", false, false,
								false),
						new BasicInterfaceType("service",
								"org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring", false, false, false) });
		Object interceptor;

		// init interface service

		interceptor = new LocalTransporterMonitoringInterceptorLCbb8989e2();

		// The interceptor is listed among the controllers and forwards calls to the content, which
		// is the monitoring implementation.
		initContext.controllers.add(interceptor);
		((Interceptor) interceptor)
				.setFcItfDelegate(content);
		// Callers of "service" get this object, and every call on it passes through the
		// interceptor above.
		LocalTransporterMonitoringFcItf serviceItf = new LocalTransporterMonitoringFcItf(
				proxyForCompCtrl, "service", new BasicInterfaceType("service",
						"org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring", false,
						false, false), false, interceptor);
		initContext.interfaces.put("service", serviceItf);

		// end of interfaces initialization
		initFcController(initContext);

		// Callers receive the component proxy, not the monitoring content itself.
		return proxyForCompCtrl;
	}
}
