/*
 * Holds a feature's properties as an untyped JsonObject, plus its geometry name.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.JsonObject;

public class Petani {
    public JsonObject properties;
    public String geometry_name;
}
