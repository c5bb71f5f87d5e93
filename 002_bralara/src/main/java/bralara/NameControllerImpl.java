package bralara;

import org.objectweb.fractal.api.control.NameController;

/**
 * Name controller: holds the component's name, null until set.
 */
public class NameControllerImpl implements NameController {

    private String name;

    public String getFcName() {
        return this.name;
    }

    public void setFcName(String name) {
        this.name = name;
    }
}
