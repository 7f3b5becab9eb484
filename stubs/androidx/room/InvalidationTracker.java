// Stand-in for AndroidX Room's runtime (not served as a jar): only the members this project calls.
// Writes made through the database's statements name their table; observers of that table are told
// once no transaction is open.
package androidx.room;

import androidx.lifecycle.LiveData;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes are found by reading the table name out of each written statement's SQL, and observers
 * are told synchronously on the writing thread once no transaction is open, whereas Room installs
 * SQLite triggers on the observed tables and refreshes on its query executor.
 */
public class InvalidationTracker {
    private static final Pattern WRITTEN_TABLE = Pattern.compile(
            "^\\s*(?:INSERT(?:\\s+OR\\s+\\w+)?\\s+INTO|REPLACE\\s+INTO|UPDATE(?:\\s+OR\\s+\\w+)?|DELETE\\s+FROM)\\s+[`\"\\[]?(\\w+)",
            Pattern.CASE_INSENSITIVE);

    private final RoomDatabase database;
    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();
    private final Set<String> pending = new HashSet<>();

    InvalidationTracker(RoomDatabase database) {
        this.database = database;
    }

    /** Watches some tables; onInvalidated gets the names of those that were written. */
    public abstract static class Observer {
        final Set<String> tables = new HashSet<>();

        protected Observer(String firstTable, String... rest) {
            tables.add(firstTable.toLowerCase(Locale.US));
            for (String table : rest) {
                tables.add(table.toLowerCase(Locale.US));
            }
        }

        protected Observer(String[] tables) {
            for (String table : tables) {
                this.tables.add(table.toLowerCase(Locale.US));
            }
        }

        public abstract void onInvalidated(Set<String> tables);
    }

    /**
     * Table names are not checked here; Room throws IllegalArgumentException when an observer
     * names a table the database does not have.
     */
    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /** A LiveData that runs the query while it is observed and again after each write to the tables. */
    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        return new TrackingLiveData<>(tableNames, inTransaction, computeFunction);
    }

    public <T> LiveData<T> e(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        return createLiveData(tableNames, inTransaction, computeFunction);
    }

    void onWrite(String sql) {
        Matcher matcher = WRITTEN_TABLE.matcher(sql);
        String table = matcher.find() ? matcher.group(1).toLowerCase(Locale.US) : null;
        synchronized (pending) {
            if (table != null) {
                pending.add(table);
            } else {
                // A write whose table the pattern cannot read marks every table that any observer
                // watches as written.
                for (Observer observer : observers) {
                    pending.addAll(observer.tables);
                }
            }
        }
        if (!database.inTransaction()) {
            dispatchPending();
        }
    }

    void dispatchPending() {
        Set<String> written;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            written = new HashSet<>(pending);
            pending.clear();
        }
        for (Observer observer : observers) {
            Set<String> hit = new HashSet<>(observer.tables);
            hit.retainAll(written);
            if (!hit.isEmpty()) {
                observer.onInvalidated(hit);
            }
        }
    }

    private final class TrackingLiveData<T> extends LiveData<T> {
        private final boolean inTransaction;
        private final Callable<T> computeFunction;
        private final Observer observer;

        TrackingLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
            this.inTransaction = inTransaction;
            this.computeFunction = computeFunction;
            this.observer = new Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (hasActiveObservers()) {
                        refresh();
                    }
                }
            };
        }

        @Override
        protected void onActive() {
            addObserver(observer);
            refresh();
        }

        @Override
        protected void onInactive() {
            InvalidationTracker.this.removeObserver(observer);
        }

        private void refresh() {
            database.getQueryExecutor().execute(() -> {
                try {
                    postValue(inTransaction ? database.runInTransaction(computeFunction) : computeFunction.call());
                } catch (Exception e) {
                    throw new RuntimeException("Exception while computing database live data.", e);
                }
            });
        }
    }
}
