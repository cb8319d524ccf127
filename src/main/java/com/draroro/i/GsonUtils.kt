/*
 * Wraps one shared Gson instance that skips transient and static fields and does not escape HTML.
 * Both fromJson overloads turn any exception into a null result. LinkedHashMap targets go through
 * MapDeserializer, which turns each primitive value into a Boolean, String, Int, Long or Double
 * and hands every other value back to Gson as Any.
 */
package com.draroro.i

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Modifier
import java.lang.reflect.Type

/**
 * 注意类中字段不要添加  modifiers = $java.lang.reflect.Modifier.TRANSIENT|$java.lang.reflect.Modifier.STATIC 改修饰符！！！
 * gson 仅做局部处理
 */
object GsonUtils {



    /**
     * A null result can mean either malformed input or a JSON document that is just null.
     */
    fun <T> fromJson(json: String, classOfT: Class<T>): T? {
        return try {
            gson.fromJson(json, classOfT)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> fromJson(json: String, typeOfT: Type): T? {
        return try {
            gson.fromJson(json, typeOfT)
        } catch (e: Exception) {
            null
        }

    }

    fun toJson(o: Any): String {
        return gson.toJson(o)
    }

    /**
     * Although it is declared after the functions, it is set when the object is first initialised,
     * before any of them can run.
     */
    private var gson: Gson =
        GsonBuilder()
            .registerTypeAdapter(
                LinkedHashMap::class.java,
                MapDeserializer
            )
            .disableHtmlEscaping()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
            .create()

    private object MapDeserializer:JsonDeserializer<LinkedHashMap<String, Any?>>{
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): LinkedHashMap<String, Any?> {
            // Numbers take the narrowest exact type: 5 and 5.0 become Int 5, 3000000000 is outside
            // Int range and becomes Long, and 1.5 fails both exact conversions and becomes Double
            // 1.5.
            fun JsonElement.convert(): Any{
                var value: Any
                asJsonPrimitive.let {
                    value = when{
                        it.isBoolean ->{
                            it.asBoolean
                        }
                        it.isString ->{
                            it.asString
                        }
                        else ->{
                            with(it.asBigDecimal){
                                try {
                                    intValueExact()
                                }catch (e: ArithmeticException){
                                    try {
                                        longValueExact()
                                    }catch (e: Exception){
                                        toDouble()
                                    }
                                }
                            }
                        }
                    }
                }
                return value
            }
            // LinkedHashMap keeps the keys in the order entrySet yields them.
            val map = LinkedHashMap<String, Any?>()
            json.asJsonObject.apply {
                entrySet().forEach {
                    val key = it.key
                    val value: Any? = if (it.value.isJsonPrimitive){
                        it.value.convert()
                    } else{
                        // Nested objects and arrays are left to Gson's default handling for Any.
                        context.deserialize<Any>(it.value, Any::class.java)
                    }
                    map[key] = value
                }
            }
            return map
        }
    }

}
