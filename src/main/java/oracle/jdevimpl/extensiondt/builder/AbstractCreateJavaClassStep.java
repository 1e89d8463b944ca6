package oracle.jdevimpl.extensiondt.builder;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.Namespace;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceImport;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.extensiondt.Capability;
import oracle.jdeveloper.extensiondt.JavaClassName;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.Res;
import oracle.jdeveloper.extensiondt.builder.BuilderException;
import oracle.jdeveloper.extensiondt.util.Closure;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdevimpl.extensiondt.ExtensionUtil;
import oracle.jdevimpl.extensiondt.Template;

/**
 * This abstract class provides the means to create a Java class as part of a
 * generation task.
 *
 */
abstract class AbstractCreateJavaClassStep extends Step {

  /**
   * The per-step URL key is suffixed with the class name key so several steps sharing one
   * namespace keep separate URLs; KEY_OUT_JAVA_URL is shared, so the last step to write it wins.
   */
  private static final String KEY_JAVA_URL = "__javaURL";
  static final String KEY_OUT_JAVA_URL = "__javaURLOut";

  /** Key listing where to find the name of the class we need to get/create. */
  private final String _classNameKey;

  /** Template resource for the Java class to be generated (if needed). */
  private final String _template;

  /**
   * If non-null then if class already exists it must be of this super-class.
   *
   */
  private final String _requiredType;

  /**
   * Construct a step for creating Java class.
   */
  AbstractCreateJavaClassStep(Progress progress, Namespace data,
                              String classNameKey, String template,
                              String requiredType) {
    super(progress, data);
    _classNameKey = classNameKey;
    _template = template;
    _requiredType = requiredType;
  }

  /** This is the common construction. */
  AbstractCreateJavaClassStep(Progress progress, Namespace data,
                              String classNameKey, String template) {
    this(progress, data, classNameKey, template, null);
  }

  /**
   * Called after packageName and className are set, so a subclass may add macros or replace those
   * two.
   */
  protected void installExtraTemplateMacros(Map<String, String> macros) {
  }

  /** Get the Java class name. */
  private String getClassName() {
    return getData().get(_classNameKey);
  }

  /** Get the current Project. */
  private Project getProject() {
    return ideContext().getProject();
  }

  /** Get the current IDEContext. */
  protected final Context ideContext() {
    return getData().find(Context.class);
  }

  /** Get the active platform definition. */
  private PlatformDefinition getPlatformDefinition() {
    return PlatformDefinitions.getActiveDefinition(ideContext());
  }

  /** This is a convenience access to the JavaManager for the Project. */
  protected final JavaManager javaManager() {
    return JavaManager.getInstance(getProject());
  }

  /** This determines the Java sourcepath of the current project. */
  private URLPath getProjectJavaRoots() {
    return ProjectContent.getInstance(getProject()).getJavaRootDirs();
  }

  /** Convenience to access resource strings. */
  private static String getString(String s) {
    return Res.get(s);
  }

  /** Convenience to access resource strings. */
  private static String formatRes(String s, String... params) {
    return MessageFormat.format(Res.get(s), params);
  }

  // implementation if superclass's doit method ===============================
  final void doit() throws BuilderException {
    // A missing or empty name skips the step entirely, including done().
    String name = getClassName();
    if (name == null || name.length() == 0)
      return; // Where did caller get this name? Should have been required

    // See if any class of that name already exists ...
    JavaClassName className = JavaClassName.fromQualifiedName(name);
    JavaClass existingClass = findExistingJavaClass(className);
    // An existing class is an error unless a required type was given, in which case it is reused
    // only if that type is in its hierarchy.
    if (existingClass != null) {
      if (_requiredType == null) {
        throw new BuilderException(_classNameKey,
                                   formatRes("CLASS_EXISTS",
                                             className.qualifiedName()),
                                   formatRes("CLASS_EXISTS_HEAD",
                                             className.qualifiedName()));
      }
      // A class of the right super-class already exists so no need to create
      verifyThatClassIsRequiredType(existingClass);
    } else {
      // Class does not yet exist so create one ...
      try {
        createNewClass(className);
      } catch (IOException ioe) {
        throw new BuilderException(_classNameKey,
                                   getString("HANDLER_CLASS_ERROR"),
                                   getString("HANDLER_CLASS_ERROR_HEAD"));
      }
    }
    done();
  }

  /**
   * Removes only the file createNewClass recorded under this step's key, and uncaches its node so
   * a stale copy is not returned later.
   */
  final void undoit() {
    URL url = (URL)getData().get(uniqueKeyForThisClass());
    if (URLFileSystem.exists(url))
      URLFileSystem.delete(url);
    NodeFactory.uncache(url);
  }

  private String uniqueKeyForThisClass() {
    return KEY_JAVA_URL + _classNameKey;
  }
  // end of implementation if superclass's doit method ========================

  /**
   * Create the specified Java class (it does not exist) and update the
   * relevant collections in the data - the affected java source URL set and
   * the opening URL set.
   */
  private void createNewClass(JavaClassName className) throws IOException {
    URL javaFile = determineURLForNewClass(className);
    // Recorded before anything is written so undoit can find the file even if generation fails
    // part way.
    getData().put(uniqueKeyForThisClass(), javaFile);
    addURLToOpen(javaFile);
    getData().put(KEY_OUT_JAVA_URL, javaFile);

    // Make, format, write the java URL and add it to the affected set
    JavaSourceNode node = NodeFactory.<JavaSourceNode> findOrCreateOrFail(JavaSourceNode.class,
                                                                          javaFile);
    Template template = new Template(getClass().getResource(_template));
    Map<String, String> macros = new HashMap<String, String>();
    macros.put("packageName", className.packageName());
    macros.put("className", className.simpleName());
    installExtraTemplateMacros(macros);
    // The node is saved even when annotating or updating throws, so whatever was written is
    // persisted before the exception leaves.
    try {
      template.instantiateJava(macros, javaManager(), node);
      annotateRegisteredByExtension(node);
      updateNewClass(node);
    } finally {
      node.save();
    }
    // Reached only when generation and saving both succeeded.
    addAffectedNode(node);
  }

  /**
   * Hook run after the template and annotation are applied and before the node is saved.
   */
  protected void updateNewClass(JavaSourceNode node) throws IOException {
  }

  private void annotateRegisteredByExtension(JavaSourceNode node)
    throws IOException {
    if (!platformSupportsAnnotations())
      return;
    // Without an extension id the annotation is skipped silently.
    String extensionId = ExtensionUtil.getExtensionId(ideContext());
    if (extensionId == null)
      return;
    annotate(node,
             JavaClassName.fromQualifiedName("oracle.ide.extension.RegisteredByExtension"),
             quote(extensionId));
  }

  /**
   * No escaping is done; quote("a.b") gives "\"a.b\"".
   */
  private static String quote(String string) {
    return "\"" + string + "\"";
  }

  private void annotate(JavaSourceNode node, final JavaClassName annotationClass,
                        final String expression) throws IOException {
    javaTransaction(node, new Closure<Void, SourceFile, IOException>() {
        @Override
        public Void call(SourceFile file) throws IOException {
          SourceFactory factory = file.getFactory();
          SourceImport imp = factory.createImportDeclaration(annotationClass.qualifiedName());
          imp.addSelf(file);
          SourceClass clazz = file.getSourcePrimaryClass();
          
          SourceAnnotation annotation = factory.createAnnotation(annotationClass.simpleName(), 
                                                                 factory.createArgumentList(factory.createExpressionFromText(expression)));
          annotation.addSelf(clazz);
          return null;
        }
      });
  }
  
  /**
   * Runs the task under the buffer's write lock inside a source transaction; the commit, unlock
   * and release run in that order even when the task throws.
   */
  protected final void javaTransaction(JavaSourceNode node,
                                       Closure<Void, SourceFile, IOException> task) throws IOException {
    SourceFile file = javaManager().getSourceFile(node.getURL());
    TextBuffer buffer = node.acquireTextBuffer();
    SourceTransaction transaction = file.beginTransaction();
    try {
      buffer.writeLock();
      task.call(file);
    } finally {
      transaction.commit();
      buffer.writeUnlock();
      node.releaseTextBuffer();
    }
  }

  private boolean platformSupportsAnnotations() {
    return getPlatformDefinition().capabilities(ideContext()).has(Capability.REGISTRATION_ANNOTATION);
  }

  /** Determine an URL for a new java class file from its package/name. */
  private URL determineURLForNewClass(JavaClassName className) {
    // Place new java classes in first jdev sourcepath element
    return URLFactory.newURL(getProjectJavaRoots().getEntries()[0],
                             className.sourceFilePath());
  }

  /**
   * Verify that this type is either the required type or a subclass of the
   * required type.
   */
  private void verifyThatClassIsRequiredType(JavaClass clazz)
    throws BuilderException {
    // The hierarchy is matched by qualified name against the required type.
    Collection<JavaType> types = clazz.getHierarchy();
    for (JavaType type : types) {
      // If any super-type is that required Java class then good .. bail
      if (_requiredType.equals(type.getQualifiedName())) {
        // no need to generate it but we do need to open it on success
        getData().put(KEY_OUT_JAVA_URL, clazz.getURL());
        addURLToOpen(clazz.getURL());
        return;
      }
    }
    JavaClassName required = JavaClassName.fromQualifiedName(_requiredType);
    // if you reach here then even no-one super-type is the required class
    throw new BuilderException(_classNameKey,
                               formatRes("HANDLER_CLASS_EXISTS",
                                         required.qualifiedName()),
                               formatRes("HANDLER_CLASS_EXISTS_HEAD",
                                         required.simpleName()));
  }

  /** Find if an existing class of the required name already exists. */
  private JavaClass findExistingJavaClass(JavaClassName className) {
    JavaManager jm = javaManager();
    return jm.getClass(className.qualifiedName());
  }

  /** Hook to allow sub-classes to perform any post-construction work. */
  protected void done() {
  }
}
