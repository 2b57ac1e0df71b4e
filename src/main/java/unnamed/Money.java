/*
 * Reads a currency code and an amount from a DOM element, each taken from the text of exactly one
 * 'code' and one 'amount' descendant. parse returns null if either count differs from one. The
 * amount is held as a BigDecimal and the code as a plain string.
 */
package unnamed;

import java.math.BigDecimal;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Money {

    private BigDecimal amount;
    private String code;

    public static Money parse(Element node) {
        if (node == null){
            return null;
        } else {
            Money money = new Money();
            NodeList codeNodeList = node.getElementsByTagName("code");
            if (codeNodeList.getLength() != 1) {
                return null;
            }
            Element codeNode = (Element)codeNodeList.item(0);
            money.code = XmlUtils.getText(codeNode.getChildNodes());
            NodeList amountNodeList = node.getElementsByTagName("amount");
            if (amountNodeList.getLength() != 1) {
                return null;
            }
            Element amount = (Element)amountNodeList.item(0);
            money.setAmount(XmlUtils.getText(amount.getChildNodes()));
            return money;
        }
    }

    public final BigDecimal getAmount() {
        return amount;
    }

    /**
     * Text that BigDecimal rejects, such as "12,50", becomes 0.0 rather than an error, so a zero
     * amount may mean the input could not be parsed.
     */
    public final void setAmount(String amount) {
        try {
            this.amount = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            this.amount = new BigDecimal("0.0");
        }
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }
}
