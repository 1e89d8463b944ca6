/*
 * An XML source node with no behaviour of its own, created either unbound or for a given URL.
 */
package oracle.jdeveloper.extensiondt.model;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

public final class UpdateNode extends XMLSourceNode {
    public UpdateNode() {
    }

    public UpdateNode(final URL url) {
        super(url);
    }
}
