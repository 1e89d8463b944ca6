/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.audit.java;

import java.io.IOException;

import oracle.ide.model.NodeFactory;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.model.JavaSourceNode;

/** Applies a transform to a class in a source transaction, then saves the class's file. */
public class JavaTransformAdapter
{
  public void apply(Transform transform, SourceClass clazz) throws IOException
  {
    SourceFile file = clazz.getOwningSourceFile();
    SourceTransaction transaction = file.beginTransaction();
    transform.apply(new JavaTransformContext(), clazz);
    transaction.commit();
    NodeFactory.findOrCreateOrFail(JavaSourceNode.class, file.getURL()).save();
  }
}
