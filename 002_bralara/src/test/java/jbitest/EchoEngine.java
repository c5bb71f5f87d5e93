package jbitest;

import java.io.StringReader;

import javax.jbi.JBIException;
import javax.jbi.component.ComponentContext;
import javax.jbi.messaging.DeliveryChannel;
import javax.jbi.messaging.ExchangeStatus;
import javax.jbi.messaging.Fault;
import javax.jbi.messaging.InOut;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.messaging.MessagingException;
import javax.jbi.messaging.NormalizedMessage;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

/**
 * A service engine for the messaging tests. It leaves its component context in the system property
 * {@code jbitest.context.<name>}. One whose name starts with "provider" activates the endpoint
 * {@code <name>} of the service {@link #SERVICE} when it starts, and answers what it accepts: the
 * operation "fault" with a fault, "error" with an error, an in-out exchange with the out message
 * {@code <answer>text of the in message</answer>}, any other with DONE. It refuses the consumers of
 * the operation "refused".
 */
public class EchoEngine extends TestEngine {

    public static final QName SERVICE = new QName("urn:test", "echo");

    private ComponentContext context;

    @Override
    public void init(final ComponentContext componentContext) {
        super.init(componentContext);
        this.context = componentContext;
        System.getProperties().put("jbitest.context." + componentContext.getComponentName(), componentContext);
    }

    @Override
    public void start() {
        super.start();
        if (!this.context.getComponentName().startsWith("provider")) {
            return;
        }
        try {
            this.context.activateEndpoint(SERVICE, this.context.getComponentName());
            final DeliveryChannel channel = this.context.getDeliveryChannel();
            new Thread(() -> {
                try {
                    while (true) {
                        answer(channel, channel.accept());
                    }
                } catch (final Exception closed) {
                    // the channel is closed at shut down
                }
            }).start();
        } catch (final JBIException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void shutDown() {
        super.shutDown();
        try {
            this.context.getDeliveryChannel().close();
        } catch (final MessagingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(final DeliveryChannel channel, final MessageExchange exchange) throws Exception {
        if (exchange.getStatus() != ExchangeStatus.ACTIVE) {
            return;
        }
        final String operation = exchange.getOperation() == null ? "" : exchange.getOperation().getLocalPart();
        if ("fault".equals(operation)) {
            final Fault fault = exchange.createFault();
            fault.setContent(new StreamSource(new StringReader("<fault>no echo</fault>")));
            exchange.setFault(fault);
        } else if ("error".equals(operation)) {
            exchange.setError(new Exception("provider failure"));
        } else if (exchange instanceof InOut) {
            final DOMResult in = new DOMResult();
            TransformerFactory.newInstance().newTransformer().transform(exchange.getMessage("in").getContent(), in);
            final NormalizedMessage out = exchange.createMessage();
            out.setContent(new StreamSource(new StringReader("<answer>"
                    + ((Document) in.getNode()).getDocumentElement().getTextContent() + "</answer>")));
            ((InOut) exchange).setOutMessage(out);
        } else {
            exchange.setStatus(ExchangeStatus.DONE);
        }
        channel.send(exchange);
    }

    @Override
    public boolean isExchangeWithConsumerOkay(final ServiceEndpoint endpoint, final MessageExchange exchange) {
        return exchange.getOperation() == null || !"refused".equals(exchange.getOperation().getLocalPart());
    }
}
