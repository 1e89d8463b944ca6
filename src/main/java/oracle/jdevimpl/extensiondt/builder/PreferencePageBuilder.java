/*
 * Generates a preference page for an extension as one undoable IDE transaction of two steps: a
 * Java panel class is created from a template and, when a data model class is given, the model is
 * wired into it; then a settings page entry pointing at that class is added to the extension
 * manifest. Both steps read their input from the same Namespace, under the KEY_ constants.
 * validate checks the class name, id and optional data model, but build does not call it itself.
 * The protected methods near the end supply the template, superclass, entry method name, default
 * parent path and an extra data model hook, and a subclass overrides them to build other kinds of
 * settings page.
 */
package oracle.jdevimpl.extensiondt.builder;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.ide.Context;
import oracle.ide.util.Namespace;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceBlockElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMember;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.util.SimplifyTypeHelper;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.JavaClassName;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdeveloper.extensiondt.builder.Builder;
import oracle.jdeveloper.extensiondt.builder.BuilderException;
import oracle.jdeveloper.extensiondt.util.Closure;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdevimpl.extensiondt.query.SettingsUIQueryService;

import org.w3c.dom.Element;

/**
 * PreferencePageBuilder is an extensible class (plugin) used by the Extension
 * Designer to generate all the necessary artifacts to add a new preference
 * page to JDeveloper.
 */
public class PreferencePageBuilder extends Builder
{

  /**
   * Namespace keys read by the steps: the page label, parent page, manifest id, optional data
   * model class and generated class name.
   */
  final public static String KEY_NAME="__name"; // NOI18N
  final public static String KEY_PARENT="__parent"; // NOI18N
  final public static String KEY_ID="__id"; // NOI18N
  final public static String KEY_DATAMODEL="__datamodel"; // NOI18N
  final public static String KEY_CLASSNAME="__className"; // NOI18N

  @Override
  final public void validate( Namespace data ) throws BuilderException
  {
    // The rules run in this order and the first failing one throws, so only one error is reported
    // at a time; KEY_NAME and KEY_PARENT are not checked here.
    ValidationRule.validateAll( data,
                                new ValidClassNameRule( KEY_CLASSNAME ),
                                new ValidIdentifierRule( KEY_ID ),
                                new ValidDataModelRule( KEY_DATAMODEL ) );
  }


  @Override
  final public void build( Progress progress, final Namespace data )
          throws BuilderException
  {
    // The name labels both the IDE transaction and the undoable command that StepExecutor creates.
    StepExecutor stepExecutor = new StepExecutor();
    stepExecutor.setName("Create Preference Page");

    // Steps run in order; if one throws, every step started so far, the failing one included, gets
    // undoit called, newest first.
    stepExecutor.executeSteps(
    progress,
    data,
    new CreateJavaClassStep(progress,data),
    new UpdateExtensionXmlStep(progress,data)
    );


  }


  /**
   * template() and traversableSuperclass() are virtual calls on the outer builder, so a subclass's
   * overrides choose the template and base class.
   */
  private class CreateJavaClassStep extends AbstractCreateJavaClassStep
  {
    CreateJavaClassStep( Progress progress, Namespace data )
    {
      super(
          progress,
          data,
          KEY_CLASSNAME,
          template(),
          traversableSuperclass()
      );
    }

    @Override
    protected void installExtraTemplateMacros(Map<String, String> macros)
    {
      // Makes the page label available to the template as the pageName macro.
      macros.put( "pageName", (String) getData().get(KEY_NAME) ); // NOI18N
    }

    @Override
    protected void updateNewClass( JavaSourceNode newNode ) throws IOException
    {
      associateDataModel( newNode );
    }

    /**
     * Runs after the class exists, and edits its source only when a data model is set.
     */
    private void associateDataModel( JavaSourceNode node ) throws IOException
    {

      // The data model is optional. Without one, or with a blank one, the generated class stays
      // as the template produced it.
      final String dataModelClass=(String)getData().get(KEY_DATAMODEL);

      if (null==dataModelClass || 0==dataModelClass.trim().length())
      {
        return;
      }

      // All edits run inside one javaTransaction on the new source: the static model getter is
      // added first, then a local data declaration goes into the entry method and onExit, and the
      // subclass hook runs last, so the hook can rely on the earlier edits.
      javaTransaction(
      node,
      new Closure<Void,SourceFile,IOException>()
      {
        @Override
        public Void call( SourceFile sourceFile ) throws IOException
        {
          JavaClassName className=JavaClassName.fromQualifiedName(dataModelClass);

          generateModelGetter(sourceFile,className);

          insertDataModelDefinition(sourceFile,
                                    onEntryMethodName(),
                                    className);

          insertDataModelDefinition(sourceFile,
                                    "onExit", // NOI18N
                                    className);

          doExtraDataModelWork(javaManager(),sourceFile,className);

          return null;

        }

        private void generateModelGetter( SourceFile sourceFile,
                                          JavaClassName modelClass )
        {
          // For model com.x.MyModel the text is "private static com.x.MyModel getMyModel(
          // oracle.ide.panels.TraversableContext tc ){ return com.x.MyModel.getInstance(
          // tc.getPropertyStorage() );}", which needs the public static
          // getInstance(PropertyStorage) that ValidDataModelRule checks for.
          SourceMember getterMethod=
            sourceFile.getFactory().createMemberFromText(
              "private static " +  // NOI18N
              modelClass.qualifiedName() + " get" +  // NOI18N
              modelClass.simpleName() + "( " + // NOI18N
              TC + " tc ){" + // NOI18N
              "  return " + dataModelClass //NOI18N
              +".getInstance( tc.getPropertyStorage() );" + // NOI18N
              "}" ); // NOI18N

          // The getter is added with fully qualified names; simplifyAllTypes then shortens them
          // where it can.
          getterMethod.addSelf( sourceFile.getSourcePrimaryClass() );
          // Now simplify all names
          SimplifyTypeHelper.simplifyAllTypes( getterMethod );
        }

        private void insertDataModelDefinition( SourceFile sourceFile,
                                                String traversableMethodName,
                                                JavaClassName modelClass )
        {
          // Produces "final com.x.MyModel data = getMyModel( context );", so the edited method
          // must name its TraversableContext parameter context.
          SourceBlockElement elt=sourceFile.getFactory().createBlockElementFromText(
              "final " + modelClass.qualifiedName() + " " +  // NOI18N
              "data = get" + modelClass.simpleName() + "( context );");   //NOI18N;

          // Now get the traversable method and edit it
          JavaType tcClass=javaManager().getClass(TC);
          // The method is found by name and a single TraversableContext parameter, so the template
          // must declare both the entry method and onExit with exactly that signature.
          SourceMethod method=sourceFile.getSourcePrimaryClass().getSourceMethod(
          traversableMethodName,new JavaType[]{tcClass});

          // Inserting at index 0 of this child list puts the declaration ahead of the template's
          // own statements, so data is in scope for the rest of the body.
          method.getBlock().getChildren(458752).add(0,elt);
        }

      }); //  javaTransaction
    }
  }

  /**
   * Adds a settings page element to the manifest's settings UI section, with id and parent-idref
   * attributes, a label child holding the page name, and a traversable child naming the generated
   * class.
   */
  private class UpdateExtensionXmlStep extends AbstractUpdateManifestStep
  {
    UpdateExtensionXmlStep(Progress progress, Namespace data)
    {
      super( progress, data );

      addRequiredImport( "oracle.ide" );
    }
    @Override
    protected void updateModel(AbstractModel absModel)
            throws XmlCommitException
    {
      // The returned node is cast to a DOM Element so that attributes can be set on it.
      Element pageElementToTraverse=(Element)EDTXmlModelUtils
      .addElement(
      absModel,
      XmlKeys.KEY_SETTINGS_UI,
      XmlKeys.KEY_SETTINGS_PAGE);


      pageElementToTraverse.setAttribute("id", // NOI18N
                                         (String)getData().get(KEY_ID));
      pageElementToTraverse.setAttribute(
      "parent-idref", // NOI18N
      parentRef()
      );

      EDTXmlModelUtils.addElementWithText(
      absModel, pageElementToTraverse, XmlKeys.KEY_SETTINGS_LABEL,
      (String)getData().get(KEY_NAME)
      );

      EDTXmlModelUtils.addElementWithText(
      absModel,
      pageElementToTraverse,
      XmlKeys.KEY_SETTINGS_TRAVERSABLE,
      (String)getData().get(KEY_CLASSNAME));
    }

    /**
     * A non-blank String wins. Otherwise KEY_PARENT is read as a chosen Page. When it is absent or
     * blank, the subclass default is used: "/preferences" here, "/Project" for project pages.
     */
    private String parentRef()
    {
      Object o =getData().get(KEY_PARENT);

      if (o instanceof String)
      {
        String s=(String)o;

        if (s.trim().length()>0)
        {
          return s;
        }
      }

      // Any value that is neither a non-blank String nor a Page, a blank String included, falls
      // through to the default path.
      SettingsUIQueryService.Page parentRef=o instanceof SettingsUIQueryService.Page
      ?(SettingsUIQueryService.Page)o:null;

      if (null==parentRef)
      {
        return defaultPagePath();
      }
      return parentRef.path();
    }

  }

  ///////////////////////////////////////////////////////////////////////////
  //               Subclasses should override


  protected String traversableSuperclass()
  {
    // Base class for the generated panel; ProjectPageBuilder replaces it.
    return "oracle.ide.panels.DefaultTraversablePanel"; // NOI18N
  }


  /**
   * Template the class step expands; it must contain the entry method, onExit and any structure
   * the subclass hooks edit.
   */
  protected String template()
  { return "template/PreferencePage.javat"; } // NOI18N



  /**
   * Method that gets the data declaration at entry; onExit is always edited as well and cannot be
   * renamed.
   */
  protected String onEntryMethodName()
  { return "onEntry"; } // NOI18N

  /**
   * Parent page path used when KEY_PARENT gives none.
   */
  protected String defaultPagePath()
  { return "/preferences"; } // NOI18N

  /**
   * Called inside the same javaTransaction, after the getter and both data declarations are in
   * place.
   */
  protected void doExtraDataModelWork( JavaManager javaManager,
                                       SourceFile file,
                                       JavaClassName dataModelClass ) throws IOException
  {
    // Nothing by default.
  }

  /**
   * Accepts a missing or blank data model; otherwise the class must resolve in the project,
   * declare a public static getInstance(PropertyStorage) returning exactly that class, and have
   * HashStructureAdapter among its supertypes, which is what the generated getter relies on.
   */
  private class ValidDataModelRule extends ValidationRule
  {
    public ValidDataModelRule( String key )
    {
      super( key, getString("BAD_DM_HEAD"), getString("BAD_DM_DETAIL") ); // NOI18N
    }

    @Override
    protected boolean validate( Namespace data )
    {
      String dataModel=(String)data.get(KEY_DATAMODEL);
      if (null==dataModel || 0==dataModel.trim().length())return true;

      Context context=(Context)data.find(Context.class);
      // The class is resolved against the project of the Context stored in the Namespace.
      JavaManager mgr=JavaManager.getInstance( context.getProject() );
      JavaClass cls=mgr.getClass( dataModel );

      if (cls ==null)
      {
        return false;
      }

      JavaType psType=mgr.getClass("oracle.javatools.data.PropertyStorage"); // NOI18N
      JavaMethod method=cls.getMethod("getInstance",new JavaType[]{psType}); // NOI18N

      if (method==null)
      {
        return false;
      }

      if (!method.isPublic())
      {
        return false;
      }

      if (!method.isStatic())
      {
        return false;
      }

      // Types are compared by identity, so a getInstance declared to return a supertype or subtype
      // is rejected.
      if (method.getReturnType()!=cls)
      {
        return false;
      }

      // Must implement oracle.javatools.data.HashStructureAdapter indirectly

      Collection types=cls.getHierarchy();

      // The adapter is matched by qualified name anywhere in getHierarchy, so it may be a direct
      // or indirect supertype.
      for (Object o :types)
      {
        JavaType t=(JavaType)o;

        if ("oracle.javatools.data.HashStructureAdapter" // NOI18N
            .equals(t.getQualifiedName()))
        {
          return true;
        }
      }

      return false;
    }
  }

  /**
   * Panel context type: the getter's parameter type and the parameter used to find the edited
   * methods.
   */
  private final static String TC="oracle.ide.panels.TraversableContext"; // NOI18N

}
