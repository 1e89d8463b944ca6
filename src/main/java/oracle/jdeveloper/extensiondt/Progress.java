package oracle.jdeveloper.extensiondt;

/**
 * Progress is used during a long-running operation to update
 * status information and to allow a user to cancel that operation.
 * The following is typical behavior for an operation:
 * <ol>
 * <li>Set the progress to 0%, exactly once at the start.</li>
 * <li>Call {@link #setProgress} 0 or more times with
 *     values between 0 and 1, non-inclusive.</li>
 * <li>Set the progress to 1 exactly once at the end.</li>
 * </ol>
 * An exception is that if the operation does not expect
 * to provide any meaningful progress, pass {@link
 * #INDETERMINATE} instead, exactly once.  Do not call
 * {@link #setProgress(double)} with {@link #INDETERMINATE},
 * but do call {@link #finished()}.
 * <p>{@link #subProgress(double, double)} can be used to
 * help track operations that span other operations,
 * e.g., to group together tasks into a larger operation.
 * Regardless, use {@link #finished}, and do not just
 * {@link #setProgress(double)} with 1, to allow an implementation
 * to perform its own cleanup for the operation.
 */
public abstract class Progress
{

    /** Default implementation of {@link #isCanceled()}. */
    private boolean _canceled;

    /**
     * Denotes that while some progress is being made, it cannot be
     * specified.
     * @see #setProgress(double)
     */
    static double INDETERMINATE = -1;


    /** @return True means the user canceled the progress. */
    public synchronized boolean isCanceled()
    {
        // Synchronized with cancel() so a cancel from another thread is seen here.
        return _canceled;
    }


    /** Call this to cancel the operation. */
    public synchronized void cancel()
    {
        _canceled = true;
    }


    /**
     * @param percent The progress reached, from 0 to 1.
     * @precondition None.
     * @postcondition See below.
     *
     * <p>Sets the progress of the operation.</p>
     */
    public abstract void setProgress(double percent);

    /**
     * Call this at the end of an operation.
     * @precondition None.
     * @postcondition None.
     */
    public abstract void finished();

    /**
     * @return A sub-progress which reports to this progress but
     * only for the extent of the two progress sections [0-1] passed
     * in.
     * @param start Starting value, from 0 to 1, for this sub-progress.
     * @param end Ending value, where end is relative and >= start.
     * @precondition None.
     * @postcondition See below.
     *
     * <p>The result is a sub-progress where
     * setProgress calls are effectively translated by 
     * <code>start + percent * (end -start)</code>.
     * Cancellation state and {@link #finished()} are those of this
     * progress.</p>
     */
    public Progress subProgress(double start, double end)
    {
        final Progress parent = this;
        // Example: subProgress(0.25, 0.75).setProgress(0.5) reports 0.25 + 0.5 * 0.5 = 0.5 to the
        // parent.
        final double duration = end - start;
        return new Progress() {
        // Reads only the parent's state. Calling cancel() on the sub-progress sets its own field,
        // which this override ignores.
        public boolean isCanceled()
            {
                return parent.isCanceled();
            }
        public void setProgress(double percent)
            {
                // INDETERMINATE is translated like any value here (-1 becomes start - duration),
                // so it is not passed through as a marker.
                parent.setProgress(start + percent * duration);
            }
        public void finished()
            {
                // Finishing a sub-progress finishes the parent. Each sub that is finished calls
                // the parent's finished() again.
                parent.finished();
            }
        };
    }

    /**
     * @return An implementation of this class where {@link #setProgress}
     * and {@link #finished} are no-ops.
     * @precondition None.
     * @postcondition None.
     */
    public static Progress nullProgress()
    {
        // cancel() and isCanceled() keep their inherited behaviour, so cancellation still works on
        // this instance.
        return new Progress() {
            public void setProgress(double percent)
            {
            }
            public void finished()
            {
            }
        };
    }

}
