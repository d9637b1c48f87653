package condition

/**
 * Reads a variant component's raw `condition` object (see [Condition]).
 */
object ConditionMapper {

    fun toCondition(condition: Map<String, Any?>?): Condition = Condition(condition)
}
