/*
 * Pairs a Throwable with a flag saying whether the error is fatal; both are fixed at construction.
 */
package com.garmetor.wristband2.bean;

public class ErrorState {
    private Throwable error;
    private boolean fatal;

    public ErrorState(Throwable error ,boolean fatal){
        this.error = error ;
        this.fatal = fatal ;

    }

    public Throwable getError() {
        return error;
    }

    public boolean getFatal(){
        return fatal ;
    }
}
