package oracle.jdeveloper.extensiondt;

public final class JavaClassName {
    
    private final String _fqn;
    
    private final String _packageName;
    private final String _simpleName;
    
    private final String _sourceFilePath;
    
    /**
     * For "a.b.C": package "a.b", simple name "C", source path "a/b/C.java". A name without a dot
     * is in the default package: "C" gives package "" and source path "C.java".
     */
    private JavaClassName(String fqn) {
        _fqn = fqn;
        int lastDot = fqn.lastIndexOf('.');
        _packageName = lastDot < 0 ? "" : fqn.substring(0, lastDot);
        _simpleName = fqn.substring(lastDot + 1);
        _sourceFilePath = (lastDot < 0 ? "" : _packageName.replace('.', '/') + '/') + _simpleName + ".java";
    }
    
    public static JavaClassName fromQualifiedName(String qualifiedName) {
        return new JavaClassName(qualifiedName);
    }
    
    public static JavaClassName fromPackageAndClass(String packageName, String className) {
        // An empty package gives the default-package name "C".
        return new JavaClassName(packageName.length() == 0 ? className : packageName + "." + className);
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
