package app.schedule

import kotlinx.serialization.json.JsonObject

/** 审批模板: the templates and the org's members (id, name), loaded together. */
data class TemplatesData(val templates: List<JsonObject>, val members: List<Pair<String, String>>)

/** One control of an approval template: its key, type code, label, required flag, placeholder, options, note text. */
data class TemplateField(
    val key: String,
    val type: String,
    val label: String,
    val required: Boolean,
    val placeholder: String,
    val options: List<String>,
    val text: String,
)

/** One approval level of a template's flow: type (admin | users), mode (any | all), the approvers' ids. */
typealias FlowNode = NodeD
