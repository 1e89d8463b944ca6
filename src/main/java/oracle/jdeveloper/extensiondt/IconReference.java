package oracle.jdeveloper.extensiondt;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The following class implements Comparable so underlying data structures can re-use
 * icon references to avoid producing duplicate code.
 */
public final class IconReference implements Comparable<IconReference> {

    /** The text used inside the manifest to refer to the image.
     * Can be a ${...} expression or a res:/ path.
     */
    private final String _manifestText;
    /** The text used inside Java source. */
    private final String _javaSourceText;
    /** The field or path used to identify the icon. */
    private final String _fieldText;
    /**
     * Filled from the constructor's collection, so later changes to the caller's collection do not
     * reach it.
     */
    private final Set<String> _javaImports = new HashSet<String>();
    
    private static final String OICONS = "OracleIcons";
    
    private IconReference(String manifestText, String javaSourceText, String fieldText,
                          Collection<String> imports) {
        _manifestText = manifestText;
        _javaSourceText = javaSourceText;
        _fieldText = fieldText;
        _javaImports.addAll(imports);
    }
    
    public boolean isStandardIcon() {
        // True for instances built by getStandardIconInstance, whose manifest text starts with
        // "${OracleIcons".
        return _manifestText.startsWith("${" + OICONS);
    }
    
    /** The icon field specification as used by the project. */
    public String getManifestText() {
        return _manifestText;
    }
    
    /** The text to be used in Java source. */
    public String getJavaSourceText() {
        return _javaSourceText;
    }
    
    /** The imports needed by the Java source code to access this icon. */
    public Set<String> getJavaSourceImports() {
        return Collections.unmodifiableSet(_javaImports);
    }
    
    /** Used by comparator to enforce a consistent order to icons.
     */
    public String getIconFieldText() {
        return _fieldText;
    }
    
    public static IconReference getStandardIconInstance(String iconId) {
        if (iconId == null)
            throw new NullPointerException("iconId is null");
        
        // For id "X": manifest text "${OracleIcons.X}", Java source "OracleIcons.getIcon(
        // OracleIcons.X )", field text "OracleIcons.X".
        return new IconReference("${"+OICONS+"." + iconId + "}",
                                 OICONS+".getIcon( " + OICONS+"." + iconId + " )",
                                 OICONS+"." + iconId, Collections.singleton("oracle.javatools.icons.OracleIcons"));
    }
    
    public static IconReference getProjectIconInstance(String relativeIconPath) {
        if (relativeIconPath == null)
            throw new NullPointerException("relativeIconPath is null");
        
        // An empty path yields empty manifest text rather than a bare "res:/". For "img/a.png" the
        // generated source loads "img/a.png" through the context class loader.
        return new IconReference(("".equals(relativeIconPath) ? "" : "res:/" + relativeIconPath),
                                 "new ImageIcon( Thread.currentThread().getContextClassLoader().getResource( \"" +
                                 relativeIconPath + "\" ) )",
                                 relativeIconPath,
                                 Collections.singleton(javax.swing.ImageIcon.class.getName())
                                 );
    }
    
    public static IconReference getInstance(String arbitraryText) {
        if (arbitraryText == null)
            throw new NullPointerException("arbitraryText is null");
        
        // Skips the prefix plus one separator character, so "OracleIcons.X" gives id "X". The bare
        // prefix, or the prefix plus one character, is treated as a project path.
        if (arbitraryText.startsWith(OICONS) && arbitraryText.length() > OICONS.length() + 1) {
            return getStandardIconInstance(arbitraryText.substring(OICONS.length() + 1));   
        } else {
            return getProjectIconInstance(arbitraryText);
        }
    }
    
    public static IconReference fromManifestText(String manifestText) {
        if (manifestText == null)
            throw new NullPointerException("manfiestText is null");
        // Surrounding whitespace is dropped before matching.
        manifestText = manifestText.trim();
        // The length check rejects an empty id, so "${OracleIcons.}" falls through to getInstance.
        if (manifestText.startsWith("${"+OICONS+".") && manifestText.endsWith("}") &&
            manifestText.length() > ("${"+OICONS+".}").length()) {
            return getStandardIconInstance(manifestText.substring( ("${"+OICONS+".").length() , manifestText.length() - 1) );
        } else if (manifestText.startsWith("res:/") && manifestText.length() > "res:/".length()) {
            return getProjectIconInstance(manifestText.substring( "res:/".length() ) );
        } else {
            return getInstance(manifestText);
        }
    }
    
    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof IconReference))
            return false;
        IconReference other = (IconReference)object;
        // Identity rests on the field text alone, as in compareTo and hashCode. Two references
        // with the same field text but different imports are equal.
        return _fieldText.equals(other._fieldText);
    }
    
    @Override
    public int hashCode() {
        final int PRIME = 37;
        int result = 1;
        result = PRIME * result + ((_fieldText == null) ? 0 : _fieldText.hashCode());
        return result;
    }
    
    @Override
    public String toString() {
        return String.format("IconReference{fieldText=%s,javaImports=%s,javaSourceText=%s,manifestText=%s",
                             _fieldText, _javaImports, _javaSourceText, _manifestText );        
    }

    public int compareTo(IconReference o) {
        return this.getIconFieldText().compareTo(o.getIconFieldText());
    }
    
}
