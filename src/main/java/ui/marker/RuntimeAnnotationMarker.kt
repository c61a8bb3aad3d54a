/*
 * Runtime-retained marker applied only to annotation classes, visible to reflection.
 */
package ui.marker

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class RuntimeAnnotationMarker
