/*
 * Specializes the preference page builder for project settings pages by swapping the template,
 * base class, entry method name and default parent path. It also extends the data model wiring:
 * once the parent has inserted the getter and data declarations, getDataKey is made to return the
 * model's DATA_KEY if that is a public static final String. After that, every other public static
 * final String field of the model is added to the initializer of the first field in the generated
 * class, sorted by name. Both edits depend on the template's shape: a getDataKey method and a
 * leading key field, each with a comment that is removed to make room.
 */
package oracle.jdevimpl.extensiondt.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.SourceBlockElement;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFieldDeclaration;
import oracle.javatools.parser.java.v2.model.SourceFieldVariable;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceLexicalComment;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceReturnStatement;
import oracle.javatools.parser.java.v2.util.SimplifyTypeHelper;
import oracle.jdeveloper.extensiondt.JavaClassName;
import oracle.jdeveloper.java.JavaManager;

final class ProjectPageBuilder extends PreferencePageBuilder
{
  @Override
  protected String onEntryMethodName()
  {
    return "onProjectPanelEntry"; // NOI18N
  }

  @Override
  protected String traversableSuperclass()
  { return "oracle.ide.model.panels.ProjectSettingsTraversablePanel"; } // NOI18N

  @Override
  protected String template()
  { return "template/ProjectPage.javat"; } // NOI18N

  @Override
  protected String defaultPagePath()
  { return "/Project"; }

  @Override
  protected void doExtraDataModelWork( JavaManager javaManager,
                                       SourceFile file,
                                       JavaClassName dataModelClass )
  {
    // Runs inside the parent's javaTransaction, so these edits are committed together with the
    // getter and data declarations.
    implementGetDataKey( javaManager, file, dataModelClass );
    fillInDataKeys( javaManager, file, dataModelClass );
  }

  /**
   * Without a public static final String DATA_KEY on the model, getDataKey is left exactly as the
   * template wrote it.
   */
  private void implementGetDataKey( JavaManager javaManager,
                                    SourceFile file,
                                    JavaClassName dataModelClass )
  {
    // Check that the class has the required field

    if (!isPublicStaticFinalStringField(javaManager,
                      dataModelClass.qualifiedName(),"DATA_KEY"))return;  // NOI18N

    // Replace the body of the getDataKey() method

    SourceMethod method=file.getSourcePrimaryClass()
               .getSourceMethod("getDataKey",null); // NOI18N

    // Remove the first comment in the method body

    removeFirstComment(method.getBlock());

    // Get rid of the old statements

    for (Object o:method.getBlock().getCodeElements())
    {
      // Only return statements are removed; any other statements in the template body stay, and
      // the new return is then added to the block.
      if (o instanceof SourceReturnStatement)
      {
        ((SourceReturnStatement)o).removeSelf();
      }
    }
    // For com.x.MyModel this is "return com.x.MyModel.DATA_KEY;", shortened afterwards by
    // simplifyAllTypes.
    SourceBlockElement stmt=file.getFactory()
                                .createBlockElementFromText(
                                "return " + // NOI18N
                                dataModelClass.qualifiedName() +
                                ".DATA_KEY;"); // NOI18N

    stmt.addSelf(method.getBlock());

    // Now simplify all names
    SimplifyTypeHelper.simplifyAllTypes( method );
  }

  /**
   * Removes the first child that this filter selects; the element must have at least one such
   * child.
   */
  private void removeFirstComment(SourceElement methodBlock)
  {
    List comments=
      methodBlock.getChildren(131072);
    SourceLexicalComment comment=
      (SourceLexicalComment)comments.get(0);

    comment.removeSelf();
  }

  private void fillInDataKeys( JavaManager javaManager,
                               SourceFile file,
                               JavaClassName dataModelClass )
  {
    List<String> stringKeys=stringFields( javaManager,
                                                dataModelClass.qualifiedName()
                                                );

    // With no string constants besides DATA_KEY, neither the class-body comment nor the
    // initializer is touched.
    if (stringKeys.isEmpty())return;

    //  Let's make room for ourselves

    removeFirstComment( file.getSourcePrimaryClass().getSourceBody() );

    // Keys are added in sorted order
    Collections.sort(stringKeys);

    // Edits the first variable of the first field declaration in the class body, so the template
    // must declare its key field first.
    SourceClass clazz=file.getSourcePrimaryClass();
    List fieldDecls=clazz.getSourceBody()
            .getSourceFieldDeclarations();
    SourceFieldDeclaration fieldDecl=(SourceFieldDeclaration)fieldDecls.get(0);
    List fieldVars=fieldDecl.getVariables();
    SourceFieldVariable fieldVariable=(SourceFieldVariable)fieldVars.get(0);

    // Get the field initializer
    SourceExpression init=fieldVariable.getInitializer();

    // Sorting makes the output stable: fields B_KEY and A_KEY become com.x.MyModel.A_KEY then
    // com.x.MyModel.B_KEY, added to the initializer in that order.
    for (String key:stringKeys)
    {
      SourceExpression ex=file.getFactory().createExpressionFromText(
                                  dataModelClass.qualifiedName() + "." + key
                                  );

      ex.addSelf(init);
    }

    // Now simplify all names
    SimplifyTypeHelper.simplifyAllTypes( init );
  }

  /**
   * DATA_KEY is skipped because getDataKey already returns it; the caller sorts the result.
   */
  private List<String> stringFields( JavaManager javaManager, String className )
  {
    List<String> keys=new ArrayList<String>();
    JavaClass javaClass=javaManager.getClass(className);

    for (Object o:javaClass.getFields())
    {
      JavaField field=(JavaField)o;

      if ("DATA_KEY".equals(field.getName()))continue; // NOI18N

      if (isPublicStaticFinalStringField(javaManager, field))
      {
        keys.add(field.getName());
      }
    }

    return keys;
  }

  /**
   * Looks up the named field, and the overload below rejects a null result.
   */
  private boolean isPublicStaticFinalStringField(JavaManager javaManager,
                                                 String className,
                                                 String fieldName)
  {
    JavaClass cls=javaManager.getClass(className);
    JavaField field=cls.getField(fieldName);
    return isPublicStaticFinalStringField(javaManager,field);
  }

  private boolean isPublicStaticFinalStringField(JavaManager javaManager,
                                                 JavaField field)
  {
    if (field==null) return false;

    if (!field.isStatic()) return false;
    if (!field.isPublic()) return false;
    if (!field.isFinal()) return false;

    JavaClass stringClass=javaManager.getClass("java.lang.String"); // NOI18N

    // Identity comparison with the resolved String class, so only fields declared exactly as
    // String pass.
    if (field.getResolvedType()!=stringClass) return false;

    return true;
  }
}
