package app.customer.detail;

import N.r0_2;

import f3.M_2;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonObject;

import java.util.List;

import v.y_2;

/**
 * Captures everything one page lambda needs and forwards it all, plus the call argument, to
 * CustomerDetailKt.customerPage$lambda$9 on each invoke.
 */
public final class CustomerPageContent implements Function1 {
    public final JsonObject filterJson;
    public final JsonObject sortJson;
    public final Function1 onAction;
    public final List items;
    public final r0_2 headerContent;
    public final r0_2 label;
    /**
     * A field named invoke does not clash with the invoke method, since Java keeps field and
     * method names apart.
     */
    public final r0_2 invoke;
    public final r0_2 icon;
    public final r0_2 leadingIcon;
    public final r0_2 perimeterPadding;
    public final r0_2 trailingIcon;
    public final r0_2 labels;
    public final r0_2 onConfirmPress;
    public final M_2 collectMap;
    public final r0_2 allOps;
    public final String greaterThanOrEquals;
    public final r0_2 merge;
    public final r0_2 mapEntries;
    public final r0_2 elementSerializer;
    public final r0_2 valueSerializer;
    public final r0_2 elements;
    public final r0_2 propertyMetadata;
    public final r0_2 failOnMissingId;
    public final r0_2 descriptor;
    public final r0_2 defaultValue;
    public final r0_2 add;
    public final r0_2 placeholder;
    public final r0_2 extraState;
    public final r0_2 createImpl;
    public final r0_2 emptyState;
    public final r0_2 jsonObject;
    public final r0_2 containmentToken;
    public final r0_2 tag;
    public final r0_2 serialize;
    public final r0_2 deserialize;
    public final r0_2 instantiate;
    public final r0_2 parseJsonMap;
    public final r0_2 typeArg;

    /**
     * Fields are set once and never change, so every invoke sees the same captured values. Most
     * parameters share type r0_2, so swapping two in a call still compiles but passes the wrong
     * value.
     */
    public CustomerPageContent(JsonObject filterJson, JsonObject sortJson, Function1 onAction, List items, r0_2 headerContent, r0_2 label, r0_2 invoke, r0_2 icon, r0_2 leadingIcon, r0_2 perimeterPadding, r0_2 trailingIcon, r0_2 labels, r0_2 onConfirmPress, M_2 collectMap, r0_2 allOps, String greaterThanOrEquals, r0_2 merge, r0_2 mapEntries, r0_2 elementSerializer, r0_2 valueSerializer, r0_2 elements, r0_2 propertyMetadata, r0_2 failOnMissingId, r0_2 descriptor, r0_2 defaultValue, r0_2 add, r0_2 placeholder, r0_2 extraState, r0_2 createImpl, r0_2 emptyState, r0_2 jsonObject, r0_2 containmentToken, r0_2 tag, r0_2 serialize, r0_2 deserialize, r0_2 instantiate, r0_2 parseJsonMap, r0_2 typeArg) {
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
        return CustomerDetailKt.customerPage$lambda$9(this.filterJson, this.sortJson, this.onAction, this.items, this.headerContent, this.label, this.invoke, this.icon, this.leadingIcon, this.perimeterPadding, this.trailingIcon, this.labels, this.onConfirmPress, this.collectMap, this.allOps, this.greaterThanOrEquals, this.merge, this.mapEntries, this.elementSerializer, this.valueSerializer, this.elements, this.propertyMetadata, this.failOnMissingId, this.descriptor, this.defaultValue, this.add, this.placeholder, this.extraState, this.createImpl, this.emptyState, this.jsonObject, this.containmentToken, this.tag, this.serialize, this.deserialize, this.instantiate, this.parseJsonMap, this.typeArg, (y_2) p1);
    }
}
