package com.a.a;

import com.a.a.d.a_2;
import com.a.a.d.c_2;
import com.a.a.d.d_2;

import java.io.IOException;

class n extends ae<Number> {
    final j a;
    n(j owner){
        a = owner;
    }

    public Float a(a_2 reader) {
        if (reader.f() == c_2.NULL) {
            reader.j();
            return null;
        }
        // The double read is narrowed to float, so 3.141592653589793 comes back as 3.1415927.
        return (float) reader.k();
    }

    @Override public void a(d_2 writer, Number value) throws IOException {
        if (value == null) {
            writer.f();
            return;
        }
        float floatValue = value.floatValue();
        // hands the value to the owner before it is written
        j.access$3800(a, floatValue);
        writer.a(value);
    }

    @Override
    public Number b(a_2 reader) {
        return a(reader);
    }
}
