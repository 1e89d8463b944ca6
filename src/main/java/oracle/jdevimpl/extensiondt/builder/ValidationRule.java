package oracle.jdevimpl.extensiondt.builder;

import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.builder.BuilderException;
import oracle.jdeveloper.extensiondt.ui.NiceDialogTask;

/**
 * Represents a simple data validation rule.
 *
 * To create a more complex validation rule, override
 * #generateDetailedMessage() and #generateSummaryMessage()
 *
 */
public abstract class ValidationRule
{
  protected ValidationRule( String dataKey,
                            String summaryMessage,
                            String detailedMessage )
  {
    _primaryDataKey = dataKey;
    _summaryMessage = summaryMessage;
    _detailedMessage = detailedMessage;
  }

  /**
   * The detailed message stays null unless generateDetailedMessage is overridden.
   */
  protected ValidationRule( String dataKey,
                            String summaryMessage )
  {
    this( dataKey, summaryMessage, null );
  }

  /**
   * Both messages stay null unless the generate methods are overridden.
   */
  protected ValidationRule( String dataKey )
  {
    this( dataKey, null );
  }

  protected abstract boolean validate( Namespace data );

  /**
   * Called only when validate fails, to build the exception.
   */
  protected String generateDetailedMessage( Namespace data )
  {
    // Override me to make more complex messages
    return _detailedMessage;
  }

  protected String generateSummaryMessage( Namespace data )
  {
    // Override me to make more complex messages
    return _summaryMessage;
  }

  /**
   * On failure, the exception carries the data key, then the detailed message, then the summary
   * message.
   */
  public final void validateOrThrowBuilderException( Namespace data )
          throws BuilderException
  {
    if (!validate(data))
    {
      throw new BuilderException(_primaryDataKey,
                                 generateDetailedMessage( data ),
                                 generateSummaryMessage( data ) );
    }
  }

  /**
   * Rules run in the given order. The first failure throws, and the later rules are not checked.
   */
  public static void validateAll( Namespace data, ValidationRule... rules )
          throws BuilderException
  {
    for (ValidationRule rule:rules)
    {
      rule.validateOrThrowBuilderException( data );
    }
  }

  /**
   * Build a NiceDialogTask that validates the rules.
   * @param rules Rules to validate.
   * @return A NiceDialogTask that validates all the rules.
   */
  public static NiceDialogTask ruleValidateTask( final ValidationRule...
          rules )
  {
    // Runs the same rules as a dialog task. The progress argument is not used.
    return new NiceDialogTask()
    {
      @Override
      public void perform( Namespace data, Progress progress )
              throws BuilderException
      {
        ValidationRule.validateAll( data, rules );
      }
    };
  }

  protected final String getDataKey()
  {
    return _primaryDataKey;
  }

  private final String _primaryDataKey;
  private final String _detailedMessage;
  private final String _summaryMessage;
}
