/*
 * Same shape as Petani: untyped JsonObject properties and a geometry name string.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.JsonObject;

public class Polygon {
    public JsonObject properties;
    public String geometry_name;
}
