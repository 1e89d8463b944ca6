package oracle.jdevimpl.extensiondt.query;

import java.util.Collection;

import oracle.ide.Context;

/**
 * Wizard query service.
 * <p>Note that there is no public API for the JDeveloper wizards
 * extensibility point.
 *
 */
public final class WizardQueryService extends XPathQueryService
{
    /**
     * Gallery items under the jdeveloper hook. The category and folder queries read child elements
     * of these items.
     */
    private static final String XPATH_WIZARD_ITEM =
        "ext:extension/ext:hooks/jd:jdeveloper-hook/jd:gallery/jd:item";
    private static final String XPATH_WIZARD_CATEGORY =
        XPATH_WIZARD_ITEM + "/jd:category";
    private static final String XPATH_WIZARD_FOLDER =
        XPATH_WIZARD_ITEM + "/jd:folder";
    
    /**
     * @param context The context.
     */
    public WizardQueryService( final Context context )
    {
        super( context );
    }
    
    /**
     * Queries the dependency root for all wizard categories.
     * 
     * @return A <code>Collection&lt;String&gt;</code> of category
     * names; never <code>null</code>.
     */
    public Collection<String> getCategories()
    {
        // Values repeated across extensions come back once, because getStrings returns a set.
        return getStrings( XPATH_WIZARD_CATEGORY );
    }
    
    /**
     * Queries the dependency root for all wizard folders.
     * 
     * @return A <code>Collection&lt;String&gt;</code> of folder
     * path; never <code>null</code>.
     */
    public Collection<String> getFolders()
    {
        // Also de-duplicated. Each value is a folder path after macro expansion.
        return getStrings( XPATH_WIZARD_FOLDER );
    }
}
