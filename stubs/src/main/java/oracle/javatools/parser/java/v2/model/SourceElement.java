/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.DataKey;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.comments.Comment;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.nodeTypes.NodeWithMembers;
import com.github.javaparser.ast.nodeTypes.NodeWithStatements;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.ReturnStmt;
import com.github.javaparser.ast.stmt.Statement;
import com.github.javaparser.ast.type.Type;
import com.github.javaparser.ast.type.TypeParameter;

import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceReturnStatement;

/** One JavaParser node; its wrapper is kept in the node's data, so a node has one element. */
public class SourceElement
{
  private static final DataKey<SourceElement> ELEMENT = new DataKey<SourceElement>() {};
  /** getChildren mask bit for comments; the other bits ask for code (statements, members). */
  private static final int COMMENTS = 131072;

  protected final Node _node;

  public SourceElement(Node node)
  {
    _node = node;
    node.setData(ELEMENT, this);
  }

  /** The JavaParser node (for the stand-in's other packages). */
  public final Node node() { return _node; }

  @SuppressWarnings("unchecked")
  public static <T extends SourceElement> T wrap(Node n)
  {
    if (n == null)
      return null;
    if (n.containsData(ELEMENT))
      return (T) n.getData(ELEMENT);
    SourceElement e = n instanceof TypeDeclaration ? new SourceClass(n)
      : n instanceof CallableDeclaration ? new SourceMethod(n)
      : n instanceof FieldDeclaration ? new SourceFieldDeclaration(n)
      : n instanceof BodyDeclaration ? new SourceMember(n)
      : n instanceof VariableDeclarator ? new SourceFieldVariable(n)
      : n instanceof BlockStmt ? new SourceBlock(n)
      : n instanceof ReturnStmt ? new SourceReturnStatement(n)
      : n instanceof Statement ? new SourceBlockElement(n)
      : n instanceof AnnotationExpr ? new SourceAnnotation(n)
      : n instanceof Expression ? new SourceExpression(n)
      : n instanceof Comment ? new SourceLexicalComment(n)
      : n instanceof ImportDeclaration ? new SourceImport(n)
      : n instanceof TypeParameter ? new SourceTypeParameter(n)
      : n instanceof Type ? new SourceTypeReference(n)
      : new SourceElement(n);
    return (T) e;
  }

  static <T extends SourceElement> List<T> wrapAll(List<? extends Node> nodes)
  {
    List<T> l = new ArrayList<T>();
    for (Node n : nodes)
      l.add(SourceElement.<T>wrap(n));
    return l;
  }

  public SourceFile getOwningSourceFile()
  {
    return _node.findCompilationUnit().map(cu -> (SourceFile) wrap(cu)).orElse(null);
  }

  JavaType resolve(Type type)
  {
    SourceFile file = getOwningSourceFile();
    return file == null ? null : file.resolve(type);
  }

  public void removeSelf()
  {
    _node.remove();
  }

  /** Nothing to do: an inserted element's text is fitted to its place when the file is written back. */
  public void reformatSelf(int flags)
  {
  }

  /** Has the write-back fit this just inserted element's text to its place (see SourceFile.placed). */
  void placed(Node before)
  {
    SourceFile file = getOwningSourceFile();
    if (file != null)
      file.placed(_node, before);
  }

  /**
   * The comments (mask bit 131072) and/or code children, in source order; a comment attached to
   * a child comes just before it. add(i, e) inserts e's node before the code child at or after i.
   */
  public List<SourceElement> getChildren(int mask)
  {
    final List<Node> kids = new ArrayList<Node>();
    for (Node c : _node.getChildNodes())
    {
      if (c instanceof Comment)
        continue;
      boolean code = c instanceof Statement || c instanceof BodyDeclaration;
      if ((mask & COMMENTS) != 0 && code && c.getComment().isPresent())
        kids.add(c.getComment().get());
      if ((mask & ~COMMENTS) != 0 && code)
        kids.add(c);
    }
    if ((mask & COMMENTS) != 0)
    {
      for (Comment k : _node.getOrphanComments())
      {
        int i = 0;
        while (i < kids.size() && before(kids.get(i), k))
          i++;
        kids.add(i, k);
      }
    }
    return new AbstractList<SourceElement>()
    {
      public SourceElement get(int i) { return wrap(kids.get(i)); }

      public int size() { return kids.size(); }

      @SuppressWarnings("unchecked")
      public void add(int i, SourceElement e)
      {
        NodeList<Node> list = (NodeList<Node>) (_node instanceof NodeWithStatements
          ? ((NodeWithStatements<?>) _node).getStatements() : ((NodeWithMembers<?>) _node).getMembers());
        int at = list.size();
        for (int j = i; j < kids.size() && at == list.size(); j++)
        {
          Node k = kids.get(j);
          Node target = k instanceof Comment ? ((Comment) k).getCommentedNode().orElse(null) : k;
          for (int n = 0; n < list.size(); n++)
            if (list.get(n) == target)
              at = n;
        }
        list.add(at, e._node);
        e.placed(i < kids.size() ? kids.get(i) : null);
        kids.add(i, e._node);
      }
    };
  }

  private static boolean before(Node a, Node b)
  {
    return a.getBegin().isPresent() && b.getBegin().isPresent() && a.getBegin().get().isBefore(b.getBegin().get());
  }
}
