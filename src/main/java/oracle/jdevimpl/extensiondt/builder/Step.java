/*
 * Base for one unit of work in a build: it holds the shared Namespace and Progress, records IDE
 * nodes the step changed so the executor can gather them, and adds URLs to a set kept in the
 * Namespace. doit and undoit do nothing unless overridden; StepExecutor calls doit in order and,
 * on rollback, undoit newest first.
 */
package oracle.jdevimpl.extensiondt.builder;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import oracle.ide.model.Node;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.builder.Builder;
import oracle.jdeveloper.extensiondt.builder.BuilderException;

abstract class Step
{
  private final Namespace _data;
  private final Progress _progress;
  private final Collection<Node> _affectedNodes=new ArrayList<Node>();

  Step( Progress progress, Namespace data )
  {
    _progress=progress;
    _data=data;
  }

  /**
   * Executes the step.
   *
   * @throws BuilderException On any error
   */
  void doit() throws BuilderException
  {

  }

  /**
   * Undo the step
   *
   * @throws BuilderException
   */
  void undoit() throws BuilderException
  {

  }

  protected final Namespace getData()
  {
    return _data;
  }

  protected final Progress getProgress()
  {
    return _progress;
  }

  protected final void addAffectedNode(Node node)
  {
    _affectedNodes.add(node);
  }

  protected final void addURLToOpen(URL url)
  {
    // The set is created on first use and stored back, so all steps on the same Namespace add to
    // one set, and duplicate URLs collapse.
    Collection<URL> urls=(Collection<URL>)_data.get(Builder.KEY_OUT_URLS_TO_OPEN); // NOI18N

    if (null==urls)
    {
      urls=new HashSet<URL>();
      _data.put(Builder.KEY_OUT_URLS_TO_OPEN,urls); // NOI18N
    }

    urls.add(url);
  }


  /**
   * Returns the live list; StepExecutor copies its entries once doit returns normally.
   */
  Collection<Node> getAffectedNodes()
  {
    return _affectedNodes;
  }
}
