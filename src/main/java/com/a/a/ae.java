package com.a.a;

import java.io.IOException;

/**
 * Reads and writes values of type {@code T}.
 *
 * @param <T> the type that this adapter reads and writes.
 */
public abstract class ae<T> {


    /**
     * Writes {@code value} to {@code writer}.
     *
     * @param value the Java object to write. May be null.
     */
    public abstract void a(com.a.a.d.d_2 writer, T value) throws IOException;

    /**
     * Reads one value from {@code reader} and returns it.
     *
     * @return the read Java object. May be null.
     */
    public abstract T b(com.a.a.d.a_2 reader);


    /**
     * Converts {@code value} to a tree by writing it into a tree writer.
     *
     * @param value the Java object to convert. May be null.
     * @return the root of the built tree.
     */
    public final t a(T value) {
        // This method declares no IOException, so one raised while writing is rethrown wrapped in
        // u, which must therefore be unchecked.
        try {
            com.a.a.b.a.j tree = new com.a.a.b.a.j();
            a(tree, value);
            return tree.a();
        } catch (IOException e) {
            throw new u(e);
        }
    }

}
