// Stand-in for AndroidX Fragment's FragmentManager: keeps an AppCompatActivity's fragments, runs their
// transactions at once, brings them along the activity's lifecycle and pops its back stack.
package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class FragmentManager {

    private final AppCompatActivity activity;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    // the state that the fragments follow, from the activity's lifecycle
    private int state = Fragment.INITIALIZING;

    public FragmentManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    // transactions run at once at commit, so none is ever pending
    public boolean executePendingTransactions() {
        return false;
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    // undoes the last transaction put on the back stack, at once
    public void popBackStack() {
        if (backStack.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = backStack.remove(backStack.size() - 1);
        for (int i = transaction.ops.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = transaction.ops.get(i);
            removeFragment(op.fragment, false);
            for (Fragment fragment : op.removed) {
                // the fragment was kept created: its view is made again by onCreateView
                added.add(fragment);
                moveToState(fragment, state);
            }
            op.removed.clear();
        }
    }

    int execute(FragmentTransaction transaction) {
        for (FragmentTransaction.Op op : transaction.ops) {
            if (op.cmd == FragmentTransaction.OP_REPLACE) {
                for (Fragment fragment : new ArrayList<>(added)) {
                    if (fragment.containerId == op.containerId && fragment != op.fragment) {
                        removeFragment(fragment, transaction.addToBackStack);
                        op.removed.add(fragment);
                    }
                }
            }
            addFragment(op.fragment, op.containerId);
        }
        if (transaction.addToBackStack) {
            backStack.add(transaction);
            return backStack.size() - 1;
        }
        return -1;
    }

    private void addFragment(Fragment fragment, int containerId) {
        if (added.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.host = activity;
        fragment.containerId = containerId;
        added.add(fragment);
        moveToState(fragment, state);
    }

    // keep: the fragment stays created (without a view) so that the back stack can bring it back
    private void removeFragment(Fragment fragment, boolean keep) {
        added.remove(fragment);
        if (keep) {
            moveToState(fragment, Fragment.CREATED);
        } else {
            moveToState(fragment, Fragment.INITIALIZING);
            fragment.host = null;
        }
    }

    /**
     * No onAttach or onDetach is called here, and onCreate always gets null, unlike AndroidX,
     * which attaches before onCreate, detaches after onDestroy and passes saved state when
     * restoring.
     */
    private void moveToState(Fragment f, int target) {
        if (f.state < Fragment.CREATED && target >= Fragment.CREATED) {
            f.onCreate(null);
            f.state = Fragment.CREATED;
        }
        if (f.state < Fragment.VIEW_CREATED && target >= Fragment.VIEW_CREATED) {
            f.performCreateView();
            f.state = Fragment.VIEW_CREATED;
        }
        if (f.state < Fragment.STARTED && target >= Fragment.STARTED) {
            f.onStart();
            f.state = Fragment.STARTED;
        }
        if (f.state < Fragment.RESUMED && target >= Fragment.RESUMED) {
            f.onResume();
            f.state = Fragment.RESUMED;
        }
        if (f.state > Fragment.STARTED && target < Fragment.RESUMED) {
            f.onPause();
            f.state = Fragment.STARTED;
        }
        if (f.state > Fragment.VIEW_CREATED && target < Fragment.STARTED) {
            f.onStop();
            f.state = Fragment.VIEW_CREATED;
        }
        if (f.state > Fragment.CREATED && target < Fragment.VIEW_CREATED) {
            f.performDestroyView();
            f.state = Fragment.CREATED;
        }
        if (f.state > Fragment.INITIALIZING && target < Fragment.CREATED) {
            f.onDestroy();
            f.state = Fragment.INITIALIZING;
        }
    }

    private void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveToState(fragment, newState);
        }
    }

    /**
     * Fragments get their views already here; AndroidX's dispatchCreate brings fragments only to
     * CREATED and makes their views later in the activity's start.
     */
    public void dispatchCreate() {
        dispatch(Fragment.VIEW_CREATED);
    }

    public void dispatchStart() {
        dispatch(Fragment.STARTED);
    }

    public void dispatchResume() {
        dispatch(Fragment.RESUMED);
    }

    public void dispatchPause() {
        dispatch(Fragment.STARTED);
    }

    public void dispatchStop() {
        dispatch(Fragment.VIEW_CREATED);
    }

    // the activity is gone: every fragment, also those kept on the back stack, is destroyed
    public void dispatchDestroy() {
        dispatch(Fragment.INITIALIZING);
        for (FragmentTransaction transaction : backStack) {
            for (FragmentTransaction.Op op : transaction.ops) {
                for (Fragment fragment : op.removed) {
                    moveToState(fragment, Fragment.INITIALIZING);
                }
            }
        }
    }
}
