/*
 * Hooks called by ExtensionManifestNode after its own view, GUI and service-provider registration.
 * Every method here is empty, so subclasses override only the registrations they need.
 */
package oracle.jdeveloper.extensiondt.model;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;

public class ExtensionNodeRegistration {
    public void registerViewFactories(final XMLSourceNode node, final JDevXmlContext context) {
    }

    public void registerGuiFactories(final XMLSourceNode node, final JDevXmlContext context) {
    }

    public void registerServiceProviders(final XMLSourceNode node, final JDevXmlContext context) {
    }
}
