/*
 * Captures the inputs of a lazy-list page and, when invoked with a LazyListScope, forwards them
 * all to the static CustomerDetailKt.customerPage$lambda$9, returning its result. The constructor
 * stores each reference unchanged in a final field. So the thirty-two MutableState holders are the
 * same objects the creator holds, and writes through either side are visible whenever invoke next
 * runs. Nothing runs at construction; all work happens in invoke.
 */
package app.customer.detail;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonObject;

import java.util.List;

import androidx.compose.foundation.lazy.LazyListScope;

/**
 * Implements Function1 so a caller can run it with a LazyListScope as its one argument.
 */
public final class CustomerPageContent implements Function1 {
    /**
     * The two JSON objects are forwarded untouched; this class never reads their contents.
     */
    public final JsonObject filterJson;
    public final JsonObject sortJson;
    /**
     * This callback is forwarded as is; this class never calls it.
     */
    public final Function1 onAction;
    /**
     * The list reference is stored, not copied, so later changes to that list are seen when invoke
     * runs.
     */
    public final List items;
    public final MutableState headerContent;
    public final MutableState label;
    /**
     * A field named invoke coexists with the invoke method; this.invoke in the call below reads
     * this field.
     */
    public final MutableState invoke;
    public final MutableState icon;
    public final MutableState leadingIcon;
    public final MutableState perimeterPadding;
    public final MutableState trailingIcon;
    public final MutableState labels;
    public final MutableState onConfirmPress;
    /**
     * The coroutine scope is forwarded to the static method; no coroutine is launched here.
     */
    public final CoroutineScope collectMap;
    public final MutableState allOps;
    /**
     * This is the only plain String captured; unlike the MutableState fields, its value cannot
     * change after construction.
     */
    public final String greaterThanOrEquals;
    public final MutableState merge;
    public final MutableState mapEntries;
    public final MutableState elementSerializer;
    public final MutableState valueSerializer;
    public final MutableState elements;
    public final MutableState propertyMetadata;
    public final MutableState failOnMissingId;
    public final MutableState descriptor;
    public final MutableState defaultValue;
    public final MutableState add;
    public final MutableState placeholder;
    public final MutableState extraState;
    public final MutableState createImpl;
    public final MutableState emptyState;
    public final MutableState jsonObject;
    public final MutableState containmentToken;
    public final MutableState tag;
    public final MutableState serialize;
    public final MutableState deserialize;
    public final MutableState instantiate;
    public final MutableState parseJsonMap;
    public final MutableState typeArg;

    /**
     * Parameters are assigned in declaration order. Since most share the MutableState type,
     * swapping two arguments at a call site compiles but hands the wrong state to each slot.
     */
    public CustomerPageContent(JsonObject filterJson, JsonObject sortJson, Function1 onAction, List items, MutableState headerContent, MutableState label, MutableState invoke, MutableState icon, MutableState leadingIcon, MutableState perimeterPadding, MutableState trailingIcon, MutableState labels, MutableState onConfirmPress, CoroutineScope collectMap, MutableState allOps, String greaterThanOrEquals, MutableState merge, MutableState mapEntries, MutableState elementSerializer, MutableState valueSerializer, MutableState elements, MutableState propertyMetadata, MutableState failOnMissingId, MutableState descriptor, MutableState defaultValue, MutableState add, MutableState placeholder, MutableState extraState, MutableState createImpl, MutableState emptyState, MutableState jsonObject, MutableState containmentToken, MutableState tag, MutableState serialize, MutableState deserialize, MutableState instantiate, MutableState parseJsonMap, MutableState typeArg) {
        this.filterJson = filterJson;
        this.sortJson = sortJson;
        this.onAction = onAction;
        this.items = items;
        this.headerContent = headerContent;
        this.label = label;
        this.invoke = invoke;
        this.icon = icon;
        this.leadingIcon = leadingIcon;
        this.perimeterPadding = perimeterPadding;
        this.trailingIcon = trailingIcon;
        this.labels = labels;
        this.onConfirmPress = onConfirmPress;
        this.collectMap = collectMap;
        this.allOps = allOps;
        this.greaterThanOrEquals = greaterThanOrEquals;
        this.merge = merge;
        this.mapEntries = mapEntries;
        this.elementSerializer = elementSerializer;
        this.valueSerializer = valueSerializer;
        this.elements = elements;
        this.propertyMetadata = propertyMetadata;
        this.failOnMissingId = failOnMissingId;
        this.descriptor = descriptor;
        this.defaultValue = defaultValue;
        this.add = add;
        this.placeholder = placeholder;
        this.extraState = extraState;
        this.createImpl = createImpl;
        this.emptyState = emptyState;
        this.jsonObject = jsonObject;
        this.containmentToken = containmentToken;
        this.tag = tag;
        this.serialize = serialize;
        this.deserialize = deserialize;
        this.instantiate = instantiate;
        this.parseJsonMap = parseJsonMap;
        this.typeArg = typeArg;
    }

    @Override
    public final Object invoke(Object p1) {
        // Arguments follow the constructor's order and must match customerPage$lambda$9's
        // parameter list position by position, with the scope last. A p1 that is not a
        // LazyListScope throws ClassCastException before the call.
        return CustomerDetailKt.customerPage$lambda$9(this.filterJson, this.sortJson, this.onAction, this.items, this.headerContent, this.label, this.invoke, this.icon, this.leadingIcon, this.perimeterPadding, this.trailingIcon, this.labels, this.onConfirmPress, this.collectMap, this.allOps, this.greaterThanOrEquals, this.merge, this.mapEntries, this.elementSerializer, this.valueSerializer, this.elements, this.propertyMetadata, this.failOnMissingId, this.descriptor, this.defaultValue, this.add, this.placeholder, this.extraState, this.createImpl, this.emptyState, this.jsonObject, this.containmentToken, this.tag, this.serialize, this.deserialize, this.instantiate, this.parseJsonMap, this.typeArg, (LazyListScope) p1);
    }
}
