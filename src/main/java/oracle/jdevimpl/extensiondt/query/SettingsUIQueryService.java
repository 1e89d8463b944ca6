package oracle.jdevimpl.extensiondt.query;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import oracle.ide.Context;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.XPathUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Query service for Tools &gt; Preferences and Run &gt; New/Edit
 * Configurations pages.
 * 
 */
public final class SettingsUIQueryService extends XPathQueryService
{
    public static final String PREFERENCES_ROOT = "/preferences";
    public static final String PROJECT_ROOT = "/Project";
    
    /**
     * @param context The context in which to run the query service.
     */
    public SettingsUIQueryService( final Context context )
    {
        super( context );
    }
          
    /**
     * Queries the dependency root for all preferences pages.
     * 
     * @return A <code>Collection&lt;String&gt;</code> of page paths
     * and labels separated by a colon; never <code>null</code>.
     */
    public Collection<String> pages()
    {
        // Each result is built by nodeText as "parent/id:label".
        return getStrings( "ext:extension/ext:hooks/ide:settings-ui-hook/ide:page" );
    }
    
    /**
     * Queries the dependency root for preferences pages rooted at
     * {@link #PREFERENCES_ROOT}.
     * 
     * @return A <code>Collection&lt;Page&gt;</code> of page paths
     * and labels; never <code>null</code>.
     */
    public Collection<Page> preferencesPages()
    {
        return pagesForRoot( PREFERENCES_ROOT );
    }
    
    /**
     * Queries the dependency root for preferences pages rooted at
     * {@link #PROJECT_ROOT}.
     * 
     * @return A <code>Collection&lt;Page&gt;</code> of page paths
     * and labels; never <code>null</code>.
     */
    public Collection<Page> projectPages()
    {
        return pagesForRoot( PROJECT_ROOT );
    }
    
    /**
     * Queries the dependency root for preferences pages rooted at the
     * provided <code>root</code> value.
     * 
     * @param root The root path at which to find preference pages.
     * 
     * @return A <code>Collection&lt;Page&gt;</code> of page paths
     * and labels; never <code>null</code>.
     */
    public Collection<Page> pagesForRoot( final String root )
    {
        final Collection<Page> pages = new HashSet<Page>();
        
        // The root itself is always present, with an empty label, even when no extension declares
        // a page under it.
        pages.add( new Page( root ) );
        // Plain string prefix test on "parent/id". No separator is required after the root.
        for ( final String page : pages() )
            if ( page.startsWith( root ) )
                pages.add( new Page( page ) );
        
        // Read-only view. Iteration follows the HashSet, not compareTo, so callers needing order
        // must sort.
        return Collections.unmodifiableCollection( pages );
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected String nodeText( final AbstractDTExtension ext,
                               final Node node )
    {
        // A missing DOM attribute reads as "". Example: parent "/preferences", id "myPage" and
        // label "My Page" give "/preferences/myPage:My Page". A page without parent-idref gives
        // "/myPage:My Page".
        final String id = ( (Element)node ).getAttribute( "id" );
        final String parent = ( (Element)node ).getAttribute( "parent-idref" );
        final Node labelNode = XPathUtil.selectSingleNode( node,
                                                           "ide:label" );
        final String label = ext.getNodeText( labelNode, true );
        return parent + "/" + id + ":" + label;
    }
    
    /**
     * Class representing a settings page definition in a dependency root.
     *
     */
    public static class Page implements Comparable<Page>
    {
        final String path;
        final String label;
        
        /**
         * @param pathAndLabel The string from XPath query.
         */
        private Page( final String pathAndLabel )
        {
            // Splits at the first colon only, so the label keeps any colons of its own. "a:" gives
            // an empty label.
            final String[] parts = pathAndLabel.split( ":", 2 );
            
            path = parts[0];
            label = parts.length == 1 ? "" : parts[1];
        }
        
        /**
         * @return The path.
         */
        public String path()
        {
            return path;
        }
        
        /**
         * @return The label.
         */
        public String label()
        {
            return label;
        }
        
        /**
         * {@inheritDoc}
         */
        public int compareTo( final Page o )
        {
            final int pathCmp = path.compareTo( o.path );
            
            // Ordered by path, and ties are broken by label.
            return pathCmp != 0 ? pathCmp : label.compareTo( o.label );
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        public String toString()
        {
            return path();
        }
    }
}
