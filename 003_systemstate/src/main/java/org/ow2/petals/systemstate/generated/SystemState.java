package org.ow2.petals.systemstate.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import org.jvnet.basicjaxb.lang.JAXBToStringStrategy;
import org.jvnet.basicjaxb.lang.ToString;
import org.jvnet.basicjaxb.lang.ToStringStrategy;
import org.jvnet.basicjaxb.locator.DefaultRootObjectLocator;
import org.jvnet.basicjaxb.locator.ObjectLocator;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element ref="{http://petals.ow2.org/systemstate}components"/>
 *         &lt;element ref="{http://petals.ow2.org/systemstate}shared-libraries"/>
 *         &lt;element ref="{http://petals.ow2.org/systemstate}service-assemblies"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "system-state")
public class SystemState
        implements ToString
{

    @XmlElement(required = true)
    protected Components components;
    @XmlElement(name = "shared-libraries", required = true)
    protected SharedLibraries sharedLibraries;
    @XmlElement(name = "service-assemblies", required = true)
    protected ServiceAssemblies serviceAssemblies;

    /**
     * Gets the value of the components property.
     * 
     * @return
     *     possible object is
     *     {@link Components }
     *     
     */
    public Components getComponents() {
        return components;
    }

    /**
     * Sets the value of the components property.
     * 
     * @param value
     *     allowed object is
     *     {@link Components }
     *     
     */
    public void setComponents(Components value) {
        this.components = value;
    }

    /**
     * Gets the value of the sharedLibraries property.
     * 
     * @return
     *     possible object is
     *     {@link SharedLibraries }
     *     
     */
    public SharedLibraries getSharedLibraries() {
        return sharedLibraries;
    }

    /**
     * Sets the value of the sharedLibraries property.
     * 
     * @param value
     *     allowed object is
     *     {@link SharedLibraries }
     *     
     */
    public void setSharedLibraries(SharedLibraries value) {
        this.sharedLibraries = value;
    }

    /**
     * Gets the value of the serviceAssemblies property.
     * 
     * @return
     *     possible object is
     *     {@link ServiceAssemblies }
     *     
     */
    public ServiceAssemblies getServiceAssemblies() {
        return serviceAssemblies;
    }

    /**
     * Sets the value of the serviceAssemblies property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServiceAssemblies }
     *     
     */
    public void setServiceAssemblies(ServiceAssemblies value) {
        this.serviceAssemblies = value;
    }

	public String toString() {
		ObjectLocator locator = null;
		final ToStringStrategy strategy = JAXBToStringStrategy.getInstance();
		if (strategy.isTraceEnabled()) {
			locator = new DefaultRootObjectLocator(this);
		}
		final StringBuilder buffer = new StringBuilder();
		append(locator, buffer, strategy);
		return buffer.toString();
	}

	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
		{
			boolean theComponentsIsSet = (this.components!= null);
			Components theComponents;
			theComponents = this.getComponents();
			strategy.appendField(locator, this, "components", buffer, theComponents, theComponentsIsSet);
		}
		{
			boolean theSharedLibrariesIsSet = (this.sharedLibraries!= null);
			SharedLibraries theSharedLibraries;
			theSharedLibraries = this.getSharedLibraries();
			strategy.appendField(locator, this, "sharedLibraries", buffer, theSharedLibraries, theSharedLibrariesIsSet);
		}
		{
			boolean theServiceAssembliesIsSet = (this.serviceAssemblies!= null);
			ServiceAssemblies theServiceAssemblies;
			theServiceAssemblies = this.getServiceAssemblies();
			strategy.appendField(locator, this, "serviceAssemblies", buffer, theServiceAssemblies, theServiceAssembliesIsSet);
		}
		return buffer;
	}

}
