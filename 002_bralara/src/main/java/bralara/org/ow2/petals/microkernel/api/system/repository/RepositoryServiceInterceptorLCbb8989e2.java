/*
 * Counts each RepositoryService call as active on the lifecycle controller while it forwards the
 * call. The calls add and remove components, service assemblies and shared libraries, and look up
 * the related install, work and top-level directories. The framework calls initFcController to
 * attach the controller and setFcItfDelegate to attach the target, and both must happen before any
 * repository call. Every repository method raises the counter before it calls the target and
 * lowers it in finally, so a failing file operation still leaves one increment matched by one
 * decrement. clone produces an interceptor that uses the same two references.
 */
package bralara.org.ow2.petals.microkernel.api.system.repository;

import bralara.LifeCycleControllerNoFracletImpl;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.api.system.repository.exception.ComponentAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.ServiceAssemblyAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.SharedLibraryAlreadyExistsException;

/**
 * Interceptor of a RepositoryService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class RepositoryServiceInterceptorLCbb8989e2 implements RepositoryService, Interceptor {

  /**
   * Target of every forwarded call; it is null until setFcItfDelegate runs.
   */
  private RepositoryService impl;

  /**
   * Controller whose invocation counter wraps each call; if it is still null, the increment throws
   * NullPointerException outside the try and nothing reaches the target.
   */
  private LifeCycleControllerNoFracletImpl lc;

  /**
   * Retrieves the controller from the initialization context through the static of helper.
   */
  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    // Returns whatever target was last set, or null.
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // A delegate of the wrong type throws ClassCastException during the cast, before the field is
    // written, so the previous target is kept.
    this.impl = (RepositoryService) delegate;
  }

  /**
   * Shares the target and controller references with the original, so both instances drive the
   * same counter.
   */
  public Object clone() {
    final RepositoryServiceInterceptorLCbb8989e2 clone = new RepositoryServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public File getComponentDirectory(String name) throws IOException {
    this.lc.incrementFcInvocationCounter();
    try {
      // The IOException declared by the target passes through unchanged, after the finally block
      // has lowered the counter.
      return this.impl.getComponentDirectory(name);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File explodeSUIntoSAInstallDirectory(String name, File archive, String targetName) throws IOException {
    this.lc.incrementFcInvocationCounter();
    try {
      // The archive File and both names are passed on as received, and the resulting File is
      // returned without being checked here.
      return this.impl.explodeSUIntoSAInstallDirectory(name, archive, targetName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File getRepositoryDirectory() {
    this.lc.incrementFcInvocationCounter();
    try {
      // Has no throws clause, but a runtime exception from the target still lowers the counter
      // before it propagates.
      return this.impl.getRepositoryDirectory();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File getSharedLibraryDirectory(String name, String version) throws IOException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getSharedLibraryDirectory(name, version);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void removeComponent(String name) throws FileNotFoundException, IOException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Void removal: a FileNotFoundException or IOException from the target ends the call only
      // after the decrement has run.
      this.impl.removeComponent(name);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File getComponentWorkDirectory(String target) throws IOException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getComponentWorkDirectory(target);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File getServiceAssemblyDirectory(String name) throws IOException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getServiceAssemblyDirectory(name);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File addServiceAssembly(String target, File source) throws IOException, ServiceAssemblyAlreadyExistsException {
    this.lc.incrementFcInvocationCounter();
    try {
      // ServiceAssemblyAlreadyExistsException is a declared outcome and travels to the caller like
      // any other exception, with the counter already balanced.
      return this.impl.addServiceAssembly(target, source);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File getServiceAssemblyInstallDirectory(String target) throws IOException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getServiceAssemblyInstallDirectory(target);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File getSharedLibraryWorkDirectory(String name, String version) throws IOException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Shared library directories are keyed by name and version, and both are forwarded in the
      // same order.
      return this.impl.getSharedLibraryWorkDirectory(name, version);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void removeServiceAssembly(String name) throws FileNotFoundException, IOException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.removeServiceAssembly(name);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File getLostPlusFoundDirectory() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getLostPlusFoundDirectory();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File getSharedLibraryInstallDirectory(String name, String version) throws IOException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getSharedLibraryInstallDirectory(name, version);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File getServiceAssembliesDirectory() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getServiceAssembliesDirectory();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File addSharedLibrary(String name, String version, File source) throws IOException, SharedLibraryAlreadyExistsException {
    this.lc.incrementFcInvocationCounter();
    try {
      // SharedLibraryAlreadyExistsException from the target propagates only after finally has
      // lowered the counter.
      return this.impl.addSharedLibrary(name, version, source);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File getServiceAssemblyWorkDirectory(String target) throws IOException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getServiceAssemblyWorkDirectory(target);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File getComponentsDirectory() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getComponentsDirectory();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void removeSharedLibrary(String name, String version) throws FileNotFoundException, IOException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Shared library removal takes both name and version, mirroring addSharedLibrary.
      this.impl.removeSharedLibrary(name, version);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File getComponentInstallDirectory(String target) throws IOException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getComponentInstallDirectory(target);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File getSharedLibrariesDirectory() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getSharedLibrariesDirectory();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public File addComponent(String target, File source) throws IOException, ComponentAlreadyExistsException {
    this.lc.incrementFcInvocationCounter();
    try {
      // ComponentAlreadyExistsException passes straight through, and the counter has been lowered
      // either way.
      return this.impl.addComponent(target, source);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
