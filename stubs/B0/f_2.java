// Stand-in for a Media3 state-handler lambda merged by R8 (outside code, not served here); written from this project's callers.
package B0;

import a0.K_2;
import a0.b_2;
import a0.c_2;

/** Kind 29: applies command to the background state and posts the result back on the state's handler. */
public final class f_2 implements Runnable {
    public final int kind;
    public final c_2 state;
    public final f0.s_2 command;

    public f_2(int kind, c_2 state, f0.s_2 command) {
        this.kind = kind;
        this.state = state;
        this.command = command;
    }

    @Override
    public void run() {
        Object updated = state.f = command.apply(state.f);
        ((K_2) state.c).c(new b_2(state, updated, 1));
    }
}
