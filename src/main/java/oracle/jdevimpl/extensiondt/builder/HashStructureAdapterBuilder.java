package oracle.jdevimpl.extensiondt.builder;

import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.builder.Builder;
import oracle.jdeveloper.extensiondt.builder.BuilderException;
import oracle.jdeveloper.model.JavaSourceNode;

/**
 * Builder for a HashStructureAdapter.
 */
final public class HashStructureAdapterBuilder
  extends Builder
{
  /** Fully qualified name of the adapter class. */
  public static final String KEY_CLASS = "__class";

  /** List of custom properties of type {@link Property}. */
  public static final String KEY_PROPERTIES = "__properties";

  /**
   * {@inheritDoc}
   */
  @Override
  public void validate(
    Namespace data)
    throws BuilderException
  {
    // Only the class name is checked. KEY_PROPERTIES goes through no rule.
    ValidationRule.validateAll(data, new ValidClassNameRule(KEY_CLASS));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void build(
    Progress progress,
    Namespace data)
    throws BuilderException
  {
    StepExecutor executor = new StepExecutor();
    executor.setName(getString("CREATE_HSA"));
    // There is a single step, so the build consists only of creating the Java class from the
    // template.
    executor.executeSteps(
      progress, data,
      new CreateJavaClassStep(progress, data));
  }

  /**
   * The types of properties that can be added to the adapter class.
   */
  public enum PropertyType
  {
    /** String type property. */
    STRING,
    
    /**
     * Integer type property.
     * <p>This type will cause getters to return an <code>int</code>
     * value.</p>
     */
    INT,

    /** Boolean type property.
     * <p>This type will cause getters to return a <code>boolean</code>
     * value.</p>
     */
    BOOLEAN
  }

  /**
   * Structure used to return all of the details regarding a property on
   * the adapter back to the calling code.
   */
  public static class Property
  {
    /**
     * Constructor.
     * @param type the type of the property
     * @param name name of the property
     * @param defaultValueExpression the default value expression of the
     * property
     */
    public Property(
      PropertyType type,
      String name,
      String defaultValueExpression)
    {
      _type = type;
      _name = name;
      _defaultValueExpression = defaultValueExpression;
    }
    
    /**
     * Retrieves the type.
     */
    private PropertyType type()
    {
      return _type;
    }

    /**
     * Retrieves the name.
     */
    private String name()
    {
      return _name;
    }

    /**
     * Retrieves the default value expression
     */
    private String defaultValueExpression()
    {
      return _defaultValueExpression;
    }

    private final PropertyType _type;
    private final String _name;
    private final String _defaultValueExpression;

  } // end Property inner class

  private static class CreateJavaClassStep
    extends AbstractCreateJavaClassStep
  {
    CreateJavaClassStep(
      Progress progress,
      Namespace data)
    {
      // KEY_CLASS names the class to generate, and the template path is resolved by
      // AbstractCreateJavaClassStep.
      super(progress, data,
            KEY_CLASS,
            "template/HashStructureAdapter.javat");
    }

    /**
     * The generated class is left exactly as the template produced it.
     */
    @Override
    protected void updateNewClass(
      JavaSourceNode node)
    {
    }

  } // end CreateJavaClassStep inner class

} // end HashStructureAdapterBuilder
