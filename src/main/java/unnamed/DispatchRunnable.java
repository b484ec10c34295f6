/*
 * Runnable that hands its stored message to the owner's target handler through dispatch, following
 * that chain only when run.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final DispatchOwner owner;
    public final DispatchMessage message;

    public DispatchRunnable(DispatchOwner owner, DispatchMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        owner.target.handler.dispatch(message);
    }
}
