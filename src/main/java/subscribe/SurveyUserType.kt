/*
 * Three survey categories in declaration order, which their ordinal values follow.
 */
package subscribe

enum class SurveyUserType {
    UserType,
    BusinessType,
    UserNeeds
}
