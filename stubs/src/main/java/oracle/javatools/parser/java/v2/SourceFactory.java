/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ParseResult;
import com.github.javaparser.ParseStart;
import com.github.javaparser.ParserConfiguration;
import com.github.javaparser.Providers;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.expr.ArrayInitializerExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.MarkerAnnotationExpr;
import com.github.javaparser.ast.expr.Name;
import com.github.javaparser.ast.expr.SingleMemberAnnotationExpr;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.type.ReferenceType;
import com.github.javaparser.ast.type.Type;
import com.github.javaparser.ast.type.TypeParameter;
import com.github.javaparser.printer.lexicalpreservation.LexicalPreservingPrinter;

import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceBlockElement;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceImport;
import oracle.javatools.parser.java.v2.model.SourceMember;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceTypeParameter;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;

/** Makes new, unattached source elements; addSelf attaches them. */
public final class SourceFactory
{
  public static final SourceFactory INSTANCE = new SourceFactory();

  private static final JavaParser PARSER =
    new JavaParser(new ParserConfiguration().setLanguageLevel(ParserConfiguration.LanguageLevel.JAVA_17));

  private SourceFactory() {}

  /** Parses text that must be well-formed; the node keeps that text when printed. */
  public static synchronized <T extends Node> T parse(ParseStart<T> start, String text)
  {
    ParseResult<T> result = PARSER.parse(start, Providers.provider(text));
    if (!result.isSuccessful())
      throw new IllegalArgumentException("Cannot parse: " + result.getProblems() + "\n" + text);
    return LexicalPreservingPrinter.setup(result.getResult().get());
  }

  public SourceImport createImportDeclaration(String name)
  {
    return SourceElement.wrap(parse(ParseStart.IMPORT_DECLARATION, "import " + name + ";"));
  }

  public SourceExpression createExpressionFromText(String text)
  {
    return SourceElement.wrap(parse(ParseStart.EXPRESSION, text));
  }

  public SourceExpression createArgumentList(SourceExpression... arguments)
  {
    NodeList<Expression> values = new NodeList<Expression>();
    for (SourceExpression a : arguments)
      values.add((Expression) a.node());
    return SourceElement.wrap(new ArrayInitializerExpr(values));
  }

  /** A marker annotation without arguments, else one with a single value. */
  public SourceAnnotation createAnnotation(String name, SourceExpression arguments)
  {
    NodeList<Expression> values = ((ArrayInitializerExpr) arguments.node()).getValues();
    if (values.isEmpty())
      return SourceElement.wrap(new MarkerAnnotationExpr(name));
    Expression value = values.size() == 1 ? values.get(0) : (Expression) arguments.node();
    return SourceElement.wrap(new SingleMemberAnnotationExpr(new Name(name), value));
  }

  public SourceAnnotation createAnnotationFromText(String text)
  {
    return SourceElement.wrap(parse(ParseStart.ANNOTATION, text));
  }

  public SourceMember createMemberFromText(String text)
  {
    return SourceElement.wrap(parse(ParseStart.CLASS_BODY, text));
  }

  public SourceBlockElement createBlockElementFromText(String text)
  {
    return SourceElement.wrap(parse(ParseStart.STATEMENT, text));
  }

  /** The text is a whole block, braces included. */
  public SourceBlock createBlockFromText(String text)
  {
    return SourceElement.wrap(parse(ParseStart.BLOCK, text));
  }

  public SourceTypeReference createType(String name)
  {
    return SourceElement.wrap(parse(ParseStart.TYPE, name));
  }

  /** parameters (Parameter elements) and exceptions may be null. */
  public SourceMethod createMethod(SourceTypeParameter[] typeParameters, SourceTypeReference returnType,
                                   String name, SourceElement[] parameters,
                                   SourceTypeReference[] exceptions, SourceBlock body)
  {
    MethodDeclaration m = new MethodDeclaration(new NodeList<>(), (Type) returnType.node(), name);
    for (SourceTypeParameter t : typeParameters)
      m.addTypeParameter((TypeParameter) t.node());
    for (SourceElement p : parameters == null ? new SourceElement[0] : parameters)
      m.addParameter((Parameter) p.node());
    for (SourceTypeReference e : exceptions == null ? new SourceTypeReference[0] : exceptions)
      m.addThrownException((ReferenceType) e.node());
    m.setBody((BlockStmt) body.node());
    return SourceElement.wrap(m);
  }
}
