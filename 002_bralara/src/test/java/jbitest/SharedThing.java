package jbitest;

/** A class that the tests' shared library holds. */
public class SharedThing {
}
