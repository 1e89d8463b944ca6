package oracle.jdeveloper.extensiondt;

import java.util.Iterator;
import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static helpers that find, create and insert DOM nodes addressed by XmlKey values inside an
 * AbstractModel.
 */
public final class EDTXmlModelUtils {
    private EDTXmlModelUtils() {
    }

    /**
     * Find the Node which corresponds to the instance XmlKey in the given model.
     * @param model A non-null model.
     * @param key A non-null key.
     * @return The node corresponding to the key value or null if not found.
     */
    public static Node findNode(final AbstractModel model, final XmlKey key) {
        // With create false the walk never inserts anything, so a commit exception is not expected
        // here and is rethrown unchecked.
        try {
            return findNode(model, key, false);
        } catch (XmlCommitException ce) {
            throw new IllegalStateException("Got a commit exception even though I'm only querying!", ce);
        }
    }

    /**
     * Find or creates the node which corresponds to the instance XmlKey in the given model.
     * Performs a find first.  If that returns null, then creates a node of the correct
     * element type, inserts it into the tree model, then returns it.
     * @param model A non-null model.
     * @param key A non-null key.
     * @return The node that matches the key.
     * @throws XmlCommitException
     */
    public static Node findOrCreateNode(final AbstractModel model, final XmlKey key)
        throws XmlCommitException {
        return findNode(model, key, true);
    }

    /**
     * Walks the key's element path one level at a time, starting at the document. With create set,
     * each missing level is created and inserted through the model before the walk descends. For
     * example, path a/b/c on an empty document causes three inserts in that order. Attributes are
     * never created: an absent attribute returns null even when create is true.
     */
    private static Node findNode(final AbstractModel model, final XmlKey key, final boolean create)
        throws XmlCommitException {
        if (model == null)
            throw new NullPointerException("model is null");
        if (key == null)
            throw new NullPointerException("key is null");

        List<QualifiedName> qNamePath = key.getElementQNamePath();
        Node currentNode = model.getDocument();
        for (QualifiedName qn : qNamePath) {
            Node newNode = findChildElement(currentNode, qn);
            // Only the first matching child is followed; later siblings with the same name are
            // ignored.
            if (newNode == null) {
                if (!create)
                    return null;
                
                newNode = model.getDocument().createElementNS(qn.getNamespace(), qn.getName());
                // The new element goes inside the node just resolved or created one level up.
                DomPosition position = DomPositionFactory.inside(currentNode);
                model.insertNode(newNode, position);
            }

            currentNode = newNode;
        }

        // An empty path leaves currentNode as the document, which is not an Element, so the
        // document itself is returned even for an attribute key.
        if (key.getNodeType() == Node.ATTRIBUTE_NODE && currentNode instanceof Element) {
            QualifiedName qn = key.getAttributeQName();
            return ((Element)currentNode).getAttributeNodeNS(qn.getNamespace(), qn.getName());
        } else {
            return currentNode;
        }
    }

    /**
     * Returns the child of the specified parentNode which has the same namespace URI and local name
     * as the specified childQName.
     * @param parent node
     * @param child qualified name the qualified name of the child to find.
     * @return an Element representing the child, or null if no child node is found with
     * the specified namespace and local name.
     */
    public static Element findChildElement(Node parent, QualifiedName child) {
        // Searches direct children only, not deeper descendants.
        NodeList children = parent.getChildNodes();

        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (matches(n, child)) {
                return (Element)n;
            }
        }

        return null;
    }

    /**
     * Yields each direct child matching the name, in document order, searching lazily. A null
     * parent gives an empty iterator. Once no match remains, next() returns null rather than
     * throwing. remove() is unsupported.
     */
    public static Iterator<Element> findChildElements(final Node parent, final QualifiedName child) {

        if (parent == null)
            return new Iterator<Element>() {
                public void remove() {
                    throw new UnsupportedOperationException();
                }

                public Element next() {
                    return null;
                }

                public boolean hasNext() {
                    return false;
                }
            };

        final NodeList children = parent.getChildNodes();

        return new Iterator<Element>() {
            /* next is pre-computed and cached.  It's set to null
             * by calls to next(). */
            private Element _next = null;
            private int _index = 0;

            public void remove() {
                throw new UnsupportedOperationException();
            }

            // Works without a prior hasNext(): an empty cache triggers a fresh search.
            public Element next() {
                Element next = _next;
                if (next == null)
                    next = findNextMatching();
                _next = null;
                return next;
            }

            // The length is read on every call, so children added to the live list after
            // construction can still be found.
            public boolean hasNext() {
                if (_next != null)
                    return true;

                if (_index >= children.getLength())
                    return false;

                // Caches the match so the following next() returns it without searching again.
                _next = findNextMatching();
                return (_next != null);
            }

            private Element findNextMatching() {
                for (int i = _index; i < children.getLength(); i++) {
                    Node n = children.item(i);
                    if (matches(n, child)) {
                        // Resume after the match so the same element is not returned twice.
                        _index = i + 1;
                        return (Element)n;
                    }
                }

                // Marks the list as exhausted so hasNext() can answer false without rescanning.
                _index = children.getLength();
                return null;
            }
        };

    }

    /**
     * Only elements match, and both namespace URI and local name must be equal. An element with no
     * namespace has a null URI, so it never matches here.
     */
    public static boolean matches(Node n, QualifiedName qn) {
        if (n instanceof Element) {
            String nsUri = n.getNamespaceURI();
            String localName = n.getLocalName();
            
            return (qn.getNamespace().equals(nsUri) && qn.getName().equals(localName));
        } else {
            return false;
        }
    }

    /**
     * Adds an element with the specified child key within the parent node
     * defined by parentKey, and sets the element's text to the
     * specified text.
     * @param model model
     * @param parentKey key for parent node
     * @param childKey key for new child element
     * @param text child node's text content
     * @return Node representing the element
     * @throws XmlCommitException
     */
    public static Node addElementWithText(AbstractModel model, XmlKey parentKey, XmlKey childKey,
                                          String text) throws XmlCommitException {
        // Missing ancestors of the parent are created first, so the child always has a place to
        // go.
        Node parentNode = findOrCreateNode(model, parentKey);

        return addElementWithText(model, parentNode, childKey, text);
    }

    /**
     * Adds an element with the specified child key within the specified parent
     * node, and sets the element's text to the specified text.
     * @param model model
     * @param parent node
     * @param childKey key for new child element
     * @param text child node's text content
     * @return Node representing the element
     * @throws XmlCommitException
     */
    public static Node addElementWithText(AbstractModel model, Node parent, XmlKey childKey,
                                          String text) throws XmlCommitException {
        // The text is set before insertion, so the model receives the element already filled in.
        Node childNode = createElement(model, childKey);
        childNode.setTextContent(text);

        DomPosition pos = DomPositionFactory.inside(parent);
        model.insertNode(childNode, pos);

        return childNode;
    }

    /**
     * Adds an element with the specified child key within the parent node
     * defined by parentKey.  Uses DomUtils.insertNodeAtPosition to
     * insert the new element.
     * @param model model
     * @param parentKey key for parent element
     * @param childKey key for child element
     * @return Node representing the new child element
     * @throws XmlCommitException
     */
    public static Node addElement(AbstractModel model, XmlKey parentKey, XmlKey childKey) throws XmlCommitException {
        Node parentNode = findOrCreateNode(model, parentKey);
        return addElement(model, parentNode, childKey);
    }

    /**
     * Adds an element with the specified child key within the specified
     * parent node.  Uses DomUtils.insertNodeAtPosition to
     * insert the new element.
     * @param model model
     * @param parentNode parent node to which a child element should be added
     * @param childKey key for child element
     * @return Node representing the new child element
     * @throws XmlCommitException
     */
    public static Node addElement(AbstractModel model, Node parentNode, XmlKey childKey) throws XmlCommitException {
        // Unlike addElementWithText, this inserts through DomUtils directly rather than through
        // model.insertNode.
        Node childNode = createElement(model, childKey);
        DomPosition pos = DomPositionFactory.inside(parentNode);
        DomUtils.insertNodeAtPosition(pos, childNode);
        return childNode;
    }

    /**
     * Adds an attribute with the specified key to the specified parent
     * element.  Uses DomUtils.addAttr to set the attribute.
     * @param model model
     * @param parentNode element to which the attribute should be added
     * @param attrKey key for the new attribute
     * @return Node representing the new attribute.
     */
    public static Node addAttribute(AbstractModel model, Node parentNode, XmlKey attrKey) {
        Attr childAttr = createAttribute(model, attrKey);
        // The parent must be an Element; any other node type fails this cast with
        // ClassCastException.
        DomUtils.addAttr((Element)parentNode, childAttr);
        return childAttr;
    }

    /**
     * Create an Element based on the specified key.
     * @param model model
     * @param key key for child element.
     * @return Element node representing the element.
     */
    public static Element createElement(AbstractModel model, XmlKey key) {
        // Uses the key's own namespace and local name, not the element path that findNode walks.
        return model.getDocument().createElementNS(key.getNamespace(), key.getLocalName());
    }

    /**
     * Create an Attr based on the specified key.
     * @param model model
     * @param key key for the attribute
     * @return Attr node representing the attribute.
     */
    public static Attr createAttribute(AbstractModel model, XmlKey key) {
        return model.getDocument().createAttributeNS(key.getNamespace(), key.getLocalName());
    }

}
