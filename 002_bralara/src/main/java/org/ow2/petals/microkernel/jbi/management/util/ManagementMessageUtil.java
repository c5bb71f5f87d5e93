package org.ow2.petals.microkernel.jbi.management.util;

import com.ebmwebsourcing.easycommons.lang.ExceptionHelper;

import java.util.List;

/**
 * Builds the JBI 1.0 management messages (namespace {@value #NAMESPACE}): a whole {@code jbi-task}
 * document holding the framework's {@code frmwk-task-result} and the components'
 * {@code component-task-result} elements. A component task result is built alone, as an element
 * without namespace declaration, so that it takes the namespace of the {@code jbi-task} it is put
 * in.
 */
public final class ManagementMessageUtil {

    /** The namespace of the JBI management messages. */
    public static final String NAMESPACE = "http://java.sun.com/xml/ns/jbi/management-message";

    private ManagementMessageUtil() {
    }

    /**
     * A {@code component-task-result} without message.
     *
     * @param taskResult
     *            {@code SUCCESS} or {@code FAILED}
     */
    public static String getComponentTaskResult(final String componentName, final String taskId,
            final String taskResult) {
        return getComponentTaskResult(componentName, taskId, taskResult, null, null, null, null, null);
    }

    /**
     * A {@code component-task-result} with a message: its type ({@code ERROR}, {@code WARNING} or
     * {@code INFO}), its localisation token and text, where {@code {1}}, {@code {2}}... stand for
     * the parameters; with a stack trace, the message is also given as the exception information.
     */
    public static String getComponentTaskResult(final String componentName, final String taskId,
            final String taskResult, final String messageType, final String locToken, final String locMessage,
            final String[] locParams, final String stackTrace) {
        final StringBuilder xml = new StringBuilder("<component-task-result>");
        element(xml, "component-name", componentName);
        xml.append("<component-task-result-details>");
        taskResultDetails(xml, taskId, taskResult, messageType, locToken, locMessage, locParams, stackTrace);
        return xml.append("</component-task-result-details></component-task-result>").toString();
    }

    /**
     * A whole {@code jbi-task} document: the framework's result of the task, with its message
     * (none when {@code message} is null) and the stack trace of {@code cause} (when not null),
     * followed by the given component task results.
     */
    public static String getJbiTask(final String taskId, final String taskResult, final String messageType,
            final String message, final Throwable cause, final List<String> componentTaskResults) {
        final StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        xml.append("<jbi-task xmlns=\"").append(NAMESPACE).append("\" version=\"1.0\"><jbi-task-result>");
        xml.append("<frmwk-task-result><frmwk-task-result-details>");
        taskResultDetails(xml, taskId, taskResult, messageType, message == null ? null : taskId, message, null,
                cause == null ? null : ExceptionHelper.getStackTrace(cause));
        xml.append("<locale>en</locale></frmwk-task-result-details>");
        if ("FAILED".equals(taskResult)) {
            element(xml, "is-cause-framework", componentTaskResults.isEmpty() ? "YES" : "NO");
        }
        xml.append("</frmwk-task-result>");
        for (final String componentTaskResult : componentTaskResults) {
            xml.append(componentTaskResult);
        }
        return xml.append("</jbi-task-result></jbi-task>").toString();
    }

    private static void taskResultDetails(final StringBuilder xml, final String taskId, final String taskResult,
            final String messageType, final String locToken, final String locMessage, final String[] locParams,
            final String stackTrace) {
        xml.append("<task-result-details>");
        element(xml, "task-id", taskId);
        element(xml, "task-result", taskResult);
        if (messageType != null) {
            element(xml, "message-type", messageType);
        }
        if (locMessage != null) {
            xml.append("<task-status-msg>");
            msgLocInfo(xml, locToken, locMessage, locParams);
            xml.append("</task-status-msg>");
            if (stackTrace != null) {
                xml.append("<exception-info>");
                element(xml, "nesting-level", "1");
                msgLocInfo(xml, locToken, locMessage, locParams);
                element(xml, "stack-trace", stackTrace);
                xml.append("</exception-info>");
            }
        }
        xml.append("</task-result-details>");
    }

    private static void msgLocInfo(final StringBuilder xml, final String locToken, final String locMessage,
            final String[] locParams) {
        xml.append("<msg-loc-info>");
        element(xml, "loc-token", locToken);
        element(xml, "loc-message", locMessage);
        if (locParams != null) {
            for (final String locParam : locParams) {
                element(xml, "loc-param", locParam);
            }
        }
        xml.append("</msg-loc-info>");
    }

    private static void element(final StringBuilder xml, final String name, final String text) {
        xml.append('<').append(name).append('>');
        final String value = String.valueOf(text);
        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            if (c == '<') {
                xml.append("&lt;");
            } else if (c == '>') {
                xml.append("&gt;");
            } else if (c == '&') {
                xml.append("&amp;");
            } else {
                xml.append(c);
            }
        }
        xml.append("</").append(name).append('>');
    }
}
