// Stand-in under the shrunk name the code calls: Room's EntityDeletionOrUpdateAdapter, bound via k.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import b.q.a.k;

/**
 * The real handle(T) and handleMultiple(T[] or Iterable) are inherited; the subclass binds each
 * entity through the shrunk statement k.
 */
public abstract class c0<T> extends EntityDeletionOrUpdateAdapter<T> {

    public c0(q0 database) {
        super(database);
    }

    protected abstract void bind(k stmt, T value);

    @Override
    protected final void bind(SupportSQLiteStatement stmt, T value) {
        bind(new k(stmt), value);
    }
}
