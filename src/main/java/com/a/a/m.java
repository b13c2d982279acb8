package com.a.a;

import com.a.a.d.a_2;
import com.a.a.d.c_2;
import com.a.a.d.d_2;

import java.io.IOException;

class m extends ae<Number> {
        final j a;
        m(j owner){
            a = owner;
        }

        /**
         * A NULL token gives null instead of a number. b delegates here, so both read paths agree.
         */
        public Double a(a_2 reader) {
            if (reader.f() == c_2.NULL) {
                reader.j();
                return null;
            }
            return reader.k();
        }

        @Override
        public void a(d_2 writer, Number value) throws IOException {
            if (value == null) {
                writer.f();
                return;
            }
            // The owner gets the double form, but the original Number is what gets written.
            double doubleValue = value.doubleValue();
            // hands the value to the owner before it is written
            j.access$3800(a, doubleValue);
            writer.a(value);
        }

        @Override
        public Number b(a_2 reader) {
            return a(reader);
        }
    }
