/*
 * Runs a sequence of steps inside one IDE command transaction and makes the finished sequence
 * undoable. executeSteps checks for cancellation before each step and once after the last,
 * advances progress by an equal share per step, and on failure or cancellation undoes started
 * steps newest first. When every step succeeds it invokes a command whose doit does nothing and
 * whose undo rolls back the same steps, reporting the nodes the steps collected. setName should be
 * called first, because the name labels both the transaction and the command.
 */
package oracle.jdevimpl.extensiondt.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import oracle.ide.Context;
import oracle.ide.controller.Command;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.model.Node;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.builder.BuilderException;

final class StepExecutor
{
  private List<Node> _affectedNodes=new ArrayList<Node>();

  private String _name="";

  void addAffectedNode(Node n)
  {
    _affectedNodes.add(n);
  }

  void removeAffectedNode(Node n)
  {
    _affectedNodes.remove(n);
  }

  void setName( String name )
  {
    _name=name;
  }

  private void executeStep( List<Step> completedSteps, Step currStep )
    throws BuilderException
  {
    try
    {
      // The step is recorded before doit, so a step that fails partway still gets undoit on
      // rollback.
      completedSteps.add(currStep);
      currStep.doit();

      for (Node n:currStep.getAffectedNodes())
      {
        addAffectedNode(n);
      }
    }
    catch (Throwable t)
    {
      rollback(completedSteps);

      if (t instanceof BuilderException)
      {
        throw (BuilderException)t;
      }
      else if (t instanceof RuntimeException)
      {
        throw (RuntimeException)t;
      }
      else if (t instanceof Error)
      {
        throw (Error)t;
      }
    }
  }

  private void rollback(List<Step> completedSteps)
  {
    if (completedSteps.size()==0)return;

    // Walks backwards from the end, so undo runs in the reverse of execution order.
    for (ListIterator<Step> i=completedSteps.listIterator(
        completedSteps.size());i.hasPrevious();)
    {
      Step step=i.previous();

      try
      {
        // A failing undoit is printed and the remaining steps are still undone.
        step.undoit();
      }
      catch (BuilderException e)
      {
        // Hope never happens
        e.printStackTrace();
      }
    }
  }

  void executeSteps(final Progress p,
                    Namespace data,
                    Step... steps) throws BuilderException
  {
    final List<Step> completedSteps = new ArrayList<Step>();

    // Tick this much in the progress per step
    double stepDeltaP=1/((double)steps.length);
    double progressValue=0.0;

    CommandProcessor.getInstance().beginTrans(_name);

    try
    {
      for (Step step:steps)
      {
        if (p.isCanceled())
        {
          rollback(completedSteps);
          throw new BuilderException(null,"Canceled"); // NOI18N
        }

        executeStep(completedSteps,step);

        // Each step adds 1/n: with 3 steps progress goes 0.333, 0.667, 1.0. With no steps the loop
        // never runs, and progress is set to exactly 1.0 afterwards in any case.
        progressValue+=stepDeltaP;
        p.setProgress(progressValue);
      }

      if (p.isCanceled())
      {
        rollback(completedSteps);
        throw new BuilderException(null,"Canceled"); // NOI18N
      }

      p.setProgress(1.0);

      // Created only after all steps succeed; its type flag depends on whether more than one node
      // was affected.
      final Command c=new Command(-1,
                    _affectedNodes.size()>1
                           ?3
                           :Command.NORMAL)
      {
        @Override
        public int doit()
        {
          // Nothing
          return 0;
        }

        @Override
        public int undo() throws Exception
        {
          // Undo repeats the rollback on the completedSteps list this anonymous class captured.
          rollback(completedSteps);
          return 0;
        }

        @Override
        public String getName()
        {
          return _name;
        }

        @Override
        public Node[] getAffectedNodes()
        {
          // With one or no affected node, the base Command's nodes are reported instead of the
          // collected list.
          if (_affectedNodes.size()>1)
          {
            Node[] nodes=new Node[_affectedNodes.size()];
            _affectedNodes.toArray(nodes);
            return nodes;
          }
          return super.getAffectedNodes();
        }
      };

      // The command's context is taken from the Namespace before it is invoked.
      c.setContext((Context)data.find(Context.class));

      try
      {
        CommandProcessor.getInstance().invoke(c);
      }
      catch (Exception e)
      {
        // Nothing, this should never happen
        assert false;
      }
    }
    finally
    {
      // endTrans runs on every path, including cancellation and step failures, to balance
      // beginTrans.
      CommandProcessor.getInstance().endTrans();
    }
  }
}
