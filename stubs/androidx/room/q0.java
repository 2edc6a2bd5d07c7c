// Stand-in under the shrunk name the code calls: Room's RoomDatabase, with its Builder as a_2.
package androidx.room;

/**
 * AppDatabase extends this, so it is a real RoomDatabase: Room builds it, and the generated
 * AppDatabase_Impl uses the real members (mCallbacks, mDatabase, internalInitInvalidationTracker).
 */
public abstract class q0 extends RoomDatabase {

    /** Stand-in for RoomDatabase.Builder: each call goes on to the real builder. */
    public static class a_2<T extends q0> {

        private final RoomDatabase.Builder<T> builder;

        a_2(RoomDatabase.Builder<T> builder) {
            this.builder = builder;
        }

        /** allowMainThreadQueries(). */
        public a_2<T> c() {
            builder.allowMainThreadQueries();
            return this;
        }

        /** fallbackToDestructiveMigration(). */
        public a_2<T> a() {
            builder.fallbackToDestructiveMigration();
            return this;
        }

        /** build(). */
        public T b() {
            return builder.build();
        }
    }
}
