/*
 * Declares an empty final class with no fields or methods of its own.
 */
package sk.cyvilia.vgsk_online;

public final class App_ComponentTreeDeps {
}
