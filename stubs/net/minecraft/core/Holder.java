// Stand-in for the host interface net.minecraft.core.Holder (a handle on a registered value); not the real Minecraft.
package net.minecraft.core;

public interface Holder<T> {

    T value();

    /** The holder a registry hands out for one of its entries. */
    class Reference<T> implements Holder<T> {

        private final T value;

        Reference(T value) {
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }
    }
}
