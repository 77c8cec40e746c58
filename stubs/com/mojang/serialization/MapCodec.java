// Stand-in for DataFixerUpper's MapCodec, decoding JSON.
package com.mojang.serialization;

import com.google.gson.JsonObject;

public interface MapCodec<A> {
    A decode(JsonObject json);
}
