/**
 * Places all XML elements bound in this package in one namespace, qualifying nested elements too.
 */
@XmlSchema(namespace = "http://petals.ow2.org/systemstate", elementFormDefault = XmlNsForm.QUALIFIED)
package org.ow2.petals.systemstate.generated;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
