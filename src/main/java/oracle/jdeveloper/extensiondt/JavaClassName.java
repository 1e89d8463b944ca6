package oracle.jdeveloper.extensiondt;

public final class JavaClassName {
    
    private final String _fqn;
    
    private final String _packageName;
    private final String _simpleName;
    
    private final String _sourceFilePath;
    
    /**
     * The name must contain a dot: with none, lastIndexOf gives -1 and substring(0, -1) throws.
     * For "a.b.C": package "a.b", simple name "C", source path "a/b/C.java".
     */
    private JavaClassName(String fqn) {
        _fqn = fqn;
        int lastDot = fqn.lastIndexOf('.');
        _packageName = fqn.substring(0, lastDot);
        _simpleName = fqn.substring(lastDot + 1);
        _sourceFilePath = _packageName.replace('.', '/') + '/' + _simpleName + ".java";
    }
    
    public static JavaClassName fromQualifiedName(String qualifiedName) {
        return new JavaClassName(qualifiedName);
    }
    
    public static JavaClassName fromPackageAndClass(String packageName, String className) {
        // An empty package gives ".C", whose package is "" and whose source path is "/C.java".
        return new JavaClassName(packageName + "." + className);
    }
    
    public String qualifiedName() {
        return _fqn;
    }
    
    public String packageName() {
        return _packageName;
    }
    
    public String simpleName() {
        return _simpleName;
    }
    
    public String sourceFilePath() {
        return _sourceFilePath;
    }
}
